/*
 * Empties the career talk text field when clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CareerTalkClearListener implements View.OnClickListener {
    CareerTalkClearListener(EditCareerTalkActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v)
    {
        activity.editText.setText("");
    }

    final EditCareerTalkActivity activity;
}
