/*
 * Opens the dialer with the stored number prefilled by starting an ACTION_DIAL intent with a
 * "tel:" URI; ACTION_DIAL only shows the number and does not place the call.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.net.Uri;

final class DialRunnable implements Runnable
{
  final WebViewAcitivity.JavaScriptInterface jsInterface;
  private final String phoneNumber;

  DialRunnable(WebViewAcitivity.JavaScriptInterface javaScriptInterface, String phoneNumber)
  {
    this.jsInterface = javaScriptInterface;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public final void run()
  {
    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phoneNumber));
    this.jsInterface.activity.startActivity(intent);
  }
}
