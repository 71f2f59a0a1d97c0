/*
 * Dismisses the WebViewAcitivity's progress indicator when run, so the call can be posted as a
 * Runnable.
 */
package com.obvalin.innervation.activity;

final class RefreshRunnable implements Runnable
{
  final WebViewAcitivity activity;

  RefreshRunnable(WebViewAcitivity webViewActivity)
  {
    this.activity = webViewActivity;
  }

  @Override
  public final void run()
  {
    this.activity.dismissProgress();
  }
}
