/*
 * Click handler bound to one experience row that records the row's position and opens
 * AddExperienceActivity with that entry for editing.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.model.Exercitation;

/**
 * 进入编辑经历参数页面
 */
final class EditExperienceClickListener implements View.OnClickListener
{
    final ExperienceListActivity activity;

    EditExperienceClickListener(ExperienceListActivity activity, int i, Exercitation exercitation)
    {
        this.activity = activity;
        index = i;
        this.exercitation = exercitation;
    }

    private final Exercitation exercitation;
    private final int index;

    @Override
    public final void onClick(View v)
    {
        // editIndex is stored on the shared list activity before the screen opens, so the last
        // tapped row wins.
        activity.editIndex = index;
        Intent intent = new Intent(activity.currentActivity, AddExperienceActivity.class);
        // The entry travels as the "exercitation" extra, so Exercitation must be Parcelable or
        // Serializable.
        intent.putExtra("exercitation", exercitation);
        // Request code 2 comes back with the edit result; adding uses code 1.
        activity.startActivityForResult(intent, 2);
    }
}
