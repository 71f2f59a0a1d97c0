/*
 * Shows a short toast saying the chat client is not installed or is too old; as a Runnable it can
 * be posted to the UI thread.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.widget.Toast;

final class WeChatNotInstalledToast implements Runnable {
    private final Activity activity;

    WeChatNotInstalledToast(Activity obj) {
        activity = obj;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "您未安装微信客户端或微信客户端版本过低", Toast.LENGTH_SHORT).show();
    }
}
