/*
 * Handles the save click on AddClasssActivity by filling its practice object from the input fields
 * and then submitting it.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class AddClassSaveClickListener implements OnClickListener {

    final AddClasssActivity activity;

    AddClassSaveClickListener(AddClasssActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // Fields are copied only after checkInput passes, so a failed check leaves practice
        // unchanged and nothing is submitted.
        if (AddClasssActivity.checkInput(activity)) {
            activity.practice.position = activity.positionInput.getText().toString().trim();
            activity.practice.content = activity.contentInput.getText().toString().trim();
            AddClasssActivity.submit(activity);
        }
    }

}
