/*
 * Empties the organisation input, orgEdit, of AddProjectExperienceActivity; projectExperience.name
 * changes only when save reads it.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ProjectClearNameClickListener implements View.OnClickListener
{
    final AddProjectExperienceActivity activity;
    
    ProjectClearNameClickListener(AddProjectExperienceActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.orgEdit.setText("");
    }
}
