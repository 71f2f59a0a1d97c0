/*
 * Button handler for GoldenBlueChromeClient's alert dialog; it confirms the pending JsResult so
 * the page's script continues past the alert.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmListener implements android.content.DialogInterface.OnClickListener {

    /**
     * JsResult for confirm Result
     */
    private final JsResult mJsResult;
    final GoldenBlueChromeClient dialogHolder;

    JsConfirmListener(GoldenBlueChromeClient dialogHolder, JsResult jsResult) {
        this.dialogHolder = dialogHolder;
        mJsResult = jsResult;
    }
    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Until confirm or cancel is called, the WebView keeps waiting on the alert.
        mJsResult.confirm();
    }
}
