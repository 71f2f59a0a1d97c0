/*
 * Returns the trimmed career talk text to the caller under the "edit" extra with RESULT_OK, then
 * closes the activity.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CareerTalkSubmitListener implements View.OnClickListener {
    CareerTalkSubmitListener(EditCareerTalkActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v)
    {
        // Trimming means text made only of spaces comes back as an empty string.
        String str = activity.editText.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("edit", str);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    final EditCareerTalkActivity activity;
}
