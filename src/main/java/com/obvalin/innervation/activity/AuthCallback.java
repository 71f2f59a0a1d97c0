/*
 * Applies the result of the login check started by AuthRunnable to the WebViewAcitivity reached
 * through authRunnable.jsInterface.activity. Nothing happens unless ActivityStack.isUnique returns
 * false for that activity's currentActivity, and both paths dismiss the progress indicator. A
 * finished check with no status clears pendingResume. A status change sets pendingResume, then
 * either resumes the activity when logged in or opens the logon screen.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class AuthCallback implements ActivityStack.ActivityStateListener
{
  final AuthRunnable authRunnable;

  AuthCallback(AuthRunnable paramAuthRunnable)
  {
    this.authRunnable = paramAuthRunnable;
  }

  @Override
  public final void onDone()
  {
    if (!ActivityStack.getInstance().isUnique(this.authRunnable.jsInterface.activity.currentActivity))
    {
      this.authRunnable.jsInterface.activity.pendingResume = false;
      this.authRunnable.jsInterface.activity.dismissProgress();
    }
  }

  @Override
  public final void onStatusChanged(boolean isLogged)
  {
    if (!ActivityStack.getInstance().isUnique(this.authRunnable.jsInterface.activity.currentActivity))
    {
      this.authRunnable.jsInterface.activity.pendingResume = true;
      this.authRunnable.jsInterface.activity.dismissProgress();
      if (isLogged)
        this.authRunnable.jsInterface.activity.onResume();
      else
        LogonHelper.startLogonActivity(this.authRunnable.jsInterface.activity.currentActivity, null);
    }
  }
}
