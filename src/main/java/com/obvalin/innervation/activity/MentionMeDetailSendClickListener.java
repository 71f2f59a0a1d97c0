/*
 * Checks the mention reply input before sending. Empty text produces a prompt toast; anything else
 * goes to MentionMeDetailActivity.sendMessage.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class MentionMeDetailSendClickListener implements View.OnClickListener {

    final MentionMeDetailActivity activity;

    MentionMeDetailSendClickListener(MentionMeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only zero-length text is rejected, so a message made of spaces is still sent.
        if (TextUtils.isEmpty(activity.messageInput.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), "请输入发送内容", Toast.LENGTH_SHORT).show();
        } else {
            MentionMeDetailActivity.sendMessage(activity);
        }
    }
}
