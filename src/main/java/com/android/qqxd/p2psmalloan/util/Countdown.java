/*
 * Runs a ten-second countdown. Calling start resets the countdown and begins one-second ticks on a
 * new Timer. The task reports the outcome to the handler, and calling tryAcquire while it runs
 * stops it early.
 */
package com.android.qqxd.p2psmalloan.util;

import android.os.Handler;

import java.util.Timer;

public final class Countdown
{
  int remainingSeconds = 0;
  Handler handler = null;
  /**
   * 0 while running, 1 once stopped early or finished; CountdownTask reads and sets it.
   */
  int state = 0;
  private final int totalSeconds;

  public Countdown(Handler handler)
  {
    this.remainingSeconds = 10;
    this.handler = handler;
    this.totalSeconds = 10;
    this.state = 0;
  }

  // Marks the countdown as finished; true only for the first caller.
  public final boolean tryAcquire()
  {
    if (this.state == 0) {
      this.state = 1;
      return true;
    }
    return false;
  }

  public final void start()
  {
    this.state = 0;
    this.remainingSeconds = this.totalSeconds;
    Timer t = new Timer();
    // The first tick runs at once, so with 10 seconds the count reaches 0 on the eleventh tick,
    // about ten seconds in.
    t.schedule(new CountdownTask(this, t), 0L, 1000L);
  }
}
