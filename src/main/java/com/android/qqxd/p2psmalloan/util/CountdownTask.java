/*
 * Runs once per second for a Countdown, counting the seconds down and then telling the owner's
 * handler how the countdown ended.
 */
package com.android.qqxd.p2psmalloan.util;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownTask
  extends TimerTask
{
  final Countdown owner;
  private final Timer timer;

  CountdownTask(Countdown paramCountdown, Timer paramTimer)
  {
    this.owner = paramCountdown;
    this.timer = paramTimer;
  }

  @Override
  public final void run()
  {
    Message message;
    if (this.owner.remainingSeconds != 0) {
      // A stop requested through tryAcquire is acted on at the next tick, which cancels the timer
      // and sends message 900.
      if (this.owner.state == 1) {
        // stopped early
        this.timer.cancel();
        message = new Message();
        message.what = 900;
        this.owner.handler.sendMessage(message);
      } else {
        System.out.println("继续计时：" + this.owner.remainingSeconds);
        this.owner.remainingSeconds -= 1;
      }
    }
    else
    {
      // time is up
      this.timer.cancel();
      // Setting state to 1 makes any later tryAcquire return false; if it was already 1, no
      // message is sent.
      if (this.owner.state != 1) {
        this.owner.state = 1;
        message = new Message();
        message.what = 901;
        this.owner.handler.sendMessage(message);
      }
    }
  }
}
