/*
 * Empties the position input of AddProjectExperienceActivity; projectExperience.position changes
 * only when save reads the field again.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ProjectClearPositionClickListener implements View.OnClickListener
{
    final AddProjectExperienceActivity activity;
    
    ProjectClearPositionClickListener(AddProjectExperienceActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.postEdit.setText("");
    }
}
