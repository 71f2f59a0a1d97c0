/*
 * Handles the login-check result for EnterpriseDescriptionFragment and always closes the
 * activity's progress dialog first.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.mobileframe.util.ServerAddress;

/**
 * 登录检查的结果：已登录时加载登录后要打开的页面，否则打开登录页面
 */
final class HelperCallback implements ActivityStack.ActivityStateListener {
    final EnterpriseDescriptionFragment fragment;

    HelperCallback(EnterpriseDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDone() {
        // onDone only closes the dialog and loads no page.
        fragment.activity.dismissProgressDialog();
    }

    @Override
    public final void onStatusChanged(boolean loggedIn) {
        fragment.activity.dismissProgressDialog();
        if (loggedIn) {
            // loginUrl is passed through ServerAddress.resolve before it is loaded in the
            // fragment's web view.
            fragment.webView.loadUrl(ServerAddress.resolve(fragment.loginUrl));
        } else {
            LogonHelper.startLogonActivity(fragment.activity, null);
        }
    }
}
