/*
 * Save button handler: when AddAwardActivity.checkInput passes, it copies the trimmed content text
 * into practice.name and calls saveAward.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 保存獎项监听
 */
final class SaveAwardListener implements View.OnClickListener {
    final AddAwardActivity activity;

    SaveAwardListener(AddAwardActivity awardActivity) {
        this.activity = awardActivity;
    }

    @Override
    public final void onClick(View v) {
        if (AddAwardActivity.checkInput(activity)) {
            // The name is written only after validation passes.
            activity.practice.name = activity.contentEdit.getText().toString().trim();
            AddAwardActivity.saveAward(activity);
        }
    }
}
