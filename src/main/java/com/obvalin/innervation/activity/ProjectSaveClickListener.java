/*
 * On save, runs AddProjectExperienceActivity.checkInput and, only if it passes, copies the trimmed
 * organisation, position and achievement text into projectExperience, then calls submit.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ProjectSaveClickListener  implements View.OnClickListener
{
    final AddProjectExperienceActivity activity;
    
    ProjectSaveClickListener(AddProjectExperienceActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if(AddProjectExperienceActivity.checkInput(activity)){
            // orgEdit feeds the name field of the model, and trimming keeps surrounding whitespace
            // out of the request.
            activity.projectExperience.name = activity.orgEdit.getText().toString().trim();
            activity.projectExperience.position = activity.postEdit.getText().toString().trim();
            activity.projectExperience.content = activity.achieveEdit.getText().toString().trim();
            AddProjectExperienceActivity.submit(activity);
        }
    }
}
