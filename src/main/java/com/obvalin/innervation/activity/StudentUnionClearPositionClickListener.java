/*
 * Empties the position input of AddStudentUnionActivity; practice.position changes only when save
 * reads the field again.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class StudentUnionClearPositionClickListener implements View.OnClickListener
{
    
    final AddStudentUnionActivity activity;
    
    StudentUnionClearPositionClickListener(AddStudentUnionActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.postEdit.setText("");
    }
    
}
