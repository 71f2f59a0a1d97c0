/*
 * Starts a login-state check: shows loading, stores a new LogonHelper in the activity's poller
 * field and hands it an AuthCallback built around this runnable, so the result returns to the same
 * activity.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

final class AuthRunnable
  implements Runnable
{
  final WebViewAcitivity.JavaScriptInterface jsInterface;

  AuthRunnable(WebViewAcitivity.JavaScriptInterface javaScriptInterface)
  {
    this.jsInterface = javaScriptInterface;
  }

  @Override
  public final void run()
  {
    this.jsInterface.activity.showLoading();
    this.jsInterface.activity.poller = new LogonHelper();
    this.jsInterface.activity.poller.checkLoginState(this.jsInterface.activity, new AuthCallback(this));
  }
}
