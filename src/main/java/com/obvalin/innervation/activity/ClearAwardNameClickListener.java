/*
 * Empties the add-award screen's content field when the attached view is clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ClearAwardNameClickListener implements View.OnClickListener {
    final AddAwardActivity activity;

    ClearAwardNameClickListener(AddAwardActivity addAwardActivity) {
        this.activity = addAwardActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.contentEdit.setText("");
    }

}
