/*
 * Text callback for splash requests whose response is ignored: onResult does nothing with the
 * result.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.TextCallback;

final class SplashEmptyCallback extends TextCallback {

    final SplashActivity activity;

    SplashEmptyCallback(SplashActivity activity) { this.activity = activity; }

    @Override
    public final void onResult(String arg0) {/* 不处理返回值 */
    }

}
