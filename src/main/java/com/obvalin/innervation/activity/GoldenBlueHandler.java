/*
 * Receives the data-load outcome: an arg1 of 1 loads the quiz page for the current user, and any
 * other value shows obj as an error.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.session.AppConstants;

/**
 * 数据加载结果监听
 */
final class GoldenBlueHandler extends Handler {
    final GoldenBlueAnswerActivity activity;

    GoldenBlueHandler(GoldenBlueAnswerActivity goldenBlueAnswerActivity) {
        this.activity = goldenBlueAnswerActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            String url = "http://api.quiz.example/uhweb?ctrl=hm_index&mobile="
                    + AppConstants.currentUserId;
            activity.loadUrl(url);

        } else {
            String errorMsg = (String) msg.obj;
            // Concatenating with "" turns a null obj into the text "null".
            activity.showMessage(""+errorMsg);
        }
    }
}
