/*
 * Receives the result of a login check or auto-login for ResumeWebViewActivity, and both callbacks
 * dismiss its progress dialog first.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.mobileframe.util.ServerAddress;

/**
 * 登录检查的结果：已登录时加载登录后要打开的页面，否则打开登录页面
 */
final class ResumeWebViewLoginListener implements ActivityStack.ActivityStateListener {
    final ResumeWebViewActivity activity;

    ResumeWebViewLoginListener(ResumeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        // onDone only hides the dialog and leaves the current page as it is.
        activity.dismissProgressDialog();
    }

    @Override
    public final void onStatusChanged(boolean loggedIn) {
        activity.dismissProgressDialog();
        if (loggedIn) {
            // loginUrl is resolved against the server address before loading, so the page meant
            // for after login opens in the same WebView.
            activity.webView.loadUrl(ServerAddress.resolve(activity.loginUrl));
        } else {
            LogonHelper.startLogonActivity(activity, null);
        }
    }
}
