/*
 * Returning true from shouldOverrideUrlLoading stops the invite WebView from following any link.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InviteWebViewClient extends WebViewClient {
    final InviteFriendActivity activity;

    InviteWebViewClient(InviteFriendActivity inviteFriendActivity) {
        this.activity = inviteFriendActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
