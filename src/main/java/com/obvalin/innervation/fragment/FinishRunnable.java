/*
 * Closes the activity that hosts EnterpriseDescriptionFragment, reaching it through the script
 * interface's fragment reference.
 */
package com.obvalin.innervation.fragment;

/**
 * JS要求关闭界面：关闭宿主页面
 */
final class FinishRunnable implements Runnable {
    final EnterpriseDescriptionFragment.JavaScriptInterface jsi;

    FinishRunnable(EnterpriseDescriptionFragment.JavaScriptInterface jsi) {
        this.jsi = jsi;
    }

    @Override
    public final void run() {
        jsi.fragment.getHostActivity().finish();
    }
}
