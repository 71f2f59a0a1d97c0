/*
 * Opens a picker of the activity's two visibility labels on each click and passes the user's
 * selection on to ExperiencePermissionCallback, which is built with this listener.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;
import java.util.List;

final class ExperiencePermissionClickListener implements View.OnClickListener
{
    ExperiencePermissionClickListener(AddExperienceActivity ax)
    {
        this.activity = ax;
    }

    final AddExperienceActivity activity;

    public final void onClick(View paramView)
    {
        // These are the same two visibility choices. ExperiencePermissionCallback stores the pick
        // in exercitation.author.
        List<String> accessStatuses = new ArrayList<String>();
        accessStatuses.add(this.activity.firmText);
        accessStatuses.add(this.activity.allText);
        // A new dialog is built on every click, shown on the activity's currentActivity and titled
        // with the visible_permission string. The firm label is listed before the all label.
        PickerDialog<String> dialog = new PickerDialog<String>(this.activity.currentActivity,
                accessStatuses, "name", this.activity.getString(R.string.visible_permission), false);

        dialog.setSelectListener(new ExperiencePermissionCallback(this));
        dialog.show();
    }
}
