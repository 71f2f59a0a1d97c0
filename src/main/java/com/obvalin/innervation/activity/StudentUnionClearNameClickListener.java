/*
 * Empties the organisation name input of AddStudentUnionActivity; practice.name changes only when
 * save reads the field again.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class StudentUnionClearNameClickListener implements View.OnClickListener
{
    
    final AddStudentUnionActivity activity;
    
    StudentUnionClearNameClickListener(AddStudentUnionActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.orgNameEdit.setText("");
    }
    
}
