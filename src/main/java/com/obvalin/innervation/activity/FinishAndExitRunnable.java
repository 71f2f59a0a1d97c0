/*
 * Calls returnResult on the web view activity before finishing its current activity, so
 * returnResult runs while the activity is still alive.
 */
package com.obvalin.innervation.activity;

final class FinishAndExitRunnable implements Runnable
{
  final WebViewAcitivity.JavaScriptInterface jsInterface;

  FinishAndExitRunnable(WebViewAcitivity.JavaScriptInterface javaScriptInterface)
  {
    this.jsInterface = javaScriptInterface;
  }

  @Override
  public final void run()
  {
    this. jsInterface.activity.returnResult();
    this. jsInterface.activity.currentActivity.finish();
  }
}
