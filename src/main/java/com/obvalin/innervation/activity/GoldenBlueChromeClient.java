/*
 * Shows JavaScript alerts from the answer page as native dialogs.
 */
package com.obvalin.innervation.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GoldenBlueChromeClient extends WebChromeClient {
    final GoldenBlueAnswerActivity activity;

    GoldenBlueChromeClient(GoldenBlueAnswerActivity goldenBlueAnswerActivity) {
        this.activity = goldenBlueAnswerActivity;
    }

    /**
     * Returning true marks the alert as handled; the dialog can't be cancelled, so the page's
     * script waits until 确认 confirms the JsResult through JsConfirmListener.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认", new JsConfirmListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }
}
