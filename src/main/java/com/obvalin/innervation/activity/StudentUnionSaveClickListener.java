/*
 * On save, runs AddStudentUnionActivity.validateInput and, only if it passes, copies the trimmed
 * organisation name, position and achievement text into practice before submitPractice.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class StudentUnionSaveClickListener implements View.OnClickListener
{
    final AddStudentUnionActivity activity;
    
    StudentUnionSaveClickListener(AddStudentUnionActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onClick(View v)
    {
        if(AddStudentUnionActivity.validateInput(activity)){
            // Trimming keeps leading and trailing whitespace out of the model and the submitted
            // request.
            activity.practice.name = activity.orgNameEdit.getText().toString().trim();
            activity.practice.position = activity.postEdit.getText().toString().trim();
            activity.practice.content = activity.achieveEdit.getText().toString().trim();
            AddStudentUnionActivity.submitPractice(activity);
        }
    }
}
