/*
 * Opens a single-choice picker, titled from visible_permission, that offers firmVisibleText and
 * allVisibleText as visibility options for the student union record. The selection goes to
 * StudentUnionAuthorPickCallback.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;
import java.util.List;

final class StudentUnionAuthorPickClickListener implements View.OnClickListener
{
    final AddStudentUnionActivity activity;
    
    StudentUnionAuthorPickClickListener(AddStudentUnionActivity act)
    {
        activity = act;
    }
    
    @Override
    public void onClick(View v)
    {
        // List order sets the shown row order: firmVisibleText first, then allVisibleText, which
        // the callback maps to author "1".
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(activity.firmVisibleText);
        permissionList.add(activity.allVisibleText);
        PickerDialog<String> dialog = new PickerDialog<String>(activity.currentActivity,
                permissionList, "name", activity.getString(R.string.visible_permission), false);
        dialog.setSelectListener(new StudentUnionAuthorPickCallback(this));
        dialog.show();
    }
}
