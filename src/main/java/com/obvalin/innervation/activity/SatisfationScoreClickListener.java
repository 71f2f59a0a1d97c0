/*
 * Clears contentEdit and writes the text 200 into the clicked view. The clicked view must be a
 * TextView, or the cast throws ClassCastException.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.TextView;

final class SatisfationScoreClickListener implements View.OnClickListener {
    final SatisfationActivity activity;

    SatisfationScoreClickListener(SatisfationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.contentEdit.setText("");
        TextView textview = (TextView) view;
        textview.setText("200");
    }
}
