/*
 * Decides what happens after a successful member verification on the membership page. It either
 * loads the VIP page in the same web view or closes the activity with a result.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.MemberVerificationView;
import com.obvalin.mobileframe.util.ServerAddress;

final class MembershipDescribeDialogCallback implements MemberVerificationView.VerificationListener {

    final MembershipDescribeDialogRunnable parent;

    MembershipDescribeDialogCallback(MembershipDescribeDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onVerified() {
        if (parent.activity.toVipPage) {
            // activity.url keeps the raw address, while the web view loads the form produced by
            // ServerAddress.resolve, which is the same way the web view client stores links.
            parent.activity.url = "http://203.0.113.10/touch/zt/jltq/tq";
            parent.activity.webView.loadUrl(ServerAddress.resolve(parent.activity.url));
        } else {
            // -1 is the value of Activity.RESULT_OK.
            parent.activity.setResult(-1);
            parent.activity.finish();
        }
    }

}
