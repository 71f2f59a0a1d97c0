/*
 * Click handler that calls returnResult on the FunctionActivity it was built with.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class FunctionBackListener implements View.OnClickListener {
    final FunctionActivity activity;

    FunctionBackListener(FunctionActivity functionActivity) {
        this.activity = functionActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.returnResult();
    }
}
