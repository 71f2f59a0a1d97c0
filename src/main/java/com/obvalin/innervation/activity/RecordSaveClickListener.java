/*
 * Copies the subject, content and time inputs of AddRecordActivity into the activity's fields. It
 * prompts for the first of subject or content that is empty. Otherwise it shows loading and calls
 * submit, which sends the values stored on the activity.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.Toast;

final class RecordSaveClickListener implements View.OnClickListener
{
    final AddRecordActivity activity;
    
    RecordSaveClickListener(AddRecordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.subject = activity.titleEdit.getText().toString();
        activity.content = activity.contentEdit.getText().toString();
        activity.time = activity.finishTimeButton.getText().toString();
        // The time is not checked here, and text made only of spaces counts as filled because
        // nothing is trimmed.
        if (activity.subject == null || "".equals(activity.subject))
        {
            Toast.makeText(activity,
                    "请输入主题", Toast.LENGTH_SHORT)
                    .show();
        } else if (activity.content == null || "".equals(activity.content))
        {
            Toast.makeText(activity, 
                    "请输入心得体会", Toast.LENGTH_SHORT).show();
        } else {
            activity.showLoading();
            AddRecordActivity.submit(activity);
        }
    }
}
