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
        if(AddProjectExperienceActivity.isFormValid(activity)){
            activity.experience.name = activity.orgEdit.getText().toString().trim();
            activity.experience.position = activity.postEdit.getText().toString().trim();
            activity.experience.content = activity.achieveEdit.getText().toString().trim();
            AddProjectExperienceActivity.submitForm(activity);
        }
    }
}
