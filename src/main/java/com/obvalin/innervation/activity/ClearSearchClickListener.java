package com.obvalin.innervation.activity;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final AddAwardActivity activity;

    ClearSearchClickListener(AddAwardActivity addAwardActivity) {
        this.activity = addAwardActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.contentEdit.setText("");
    }

}
