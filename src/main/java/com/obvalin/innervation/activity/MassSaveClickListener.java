/*
 * On save, runs AddMassActivity.checkInput and, only if it passes, copies the trimmed name,
 * position and achievement text into practice, then calls submit.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class MassSaveClickListener  implements View.OnClickListener
{
    final AddMassActivity activity;
    
    MassSaveClickListener(AddMassActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if(AddMassActivity.checkInput(activity)){
            // Trimming here means surrounding whitespace never reaches practice or the submitted
            // request.
            activity.practice.name = activity.nameEdit.getText().toString().trim();
            activity.practice.position = activity.postEdit.getText().toString().trim();
            activity.practice.content = activity.achieveEdit.getText().toString().trim();
            AddMassActivity.submit(activity);
        }
    }
}
