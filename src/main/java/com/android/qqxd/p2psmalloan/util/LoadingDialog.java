/*
 * Shows one spinner progress dialog per instance with a fixed waiting message, and closes it
 * again.
 */
package com.android.qqxd.p2psmalloan.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 作用：显示等待对话框
 */
public final class LoadingDialog {
    private ProgressDialog progressDialog;

    public final void dismiss() {
        // If the dialog exists but is no longer showing, the reference is kept until the next show
        // replaces it.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.cancel();
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    public final void show(Context paramContext) {
        // Closes any dialog already on screen so that show never stacks two of them.
        dismiss();
        this.progressDialog = new ProgressDialog(paramContext);
        // The user can cancel it with the back key.
        this.progressDialog.setCancelable(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("请稍后...");
        this.progressDialog.show();
    }
}
