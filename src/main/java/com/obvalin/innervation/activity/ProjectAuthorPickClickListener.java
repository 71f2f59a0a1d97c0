/*
 * Opens a single-choice picker, titled from visible_permission, that offers firmText and allText
 * as visibility options for the project experience. The selection goes to
 * ProjectAuthorPickCallback.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;
import java.util.List;

final class ProjectAuthorPickClickListener implements View.OnClickListener
{
    final AddProjectExperienceActivity activity;
    
    ProjectAuthorPickClickListener(AddProjectExperienceActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // List order sets the shown row order: firmText first, then allText, which
        // ProjectAuthorPickCallback maps to author "1".
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(activity.firmText);
        permissionList.add(activity.allText);
        PickerDialog<String> dialog = new PickerDialog<String>(this.activity.currentActivity,
                permissionList, "name", activity.getString(R.string.visible_permission), false);
        dialog.setSelectListener(new ProjectAuthorPickCallback(this));
        dialog.show();
    }
}
