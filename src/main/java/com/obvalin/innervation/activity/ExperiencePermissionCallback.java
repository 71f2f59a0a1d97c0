/*
 * Applies a chosen visibility label to the experience form: the label is shown, and
 * exercitation.author becomes "1" only when the label equals the activity's allText, otherwise
 * "0".
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class ExperiencePermissionCallback implements PickerDialog.SelectListener
{
    ExperiencePermissionCallback(ExperiencePermissionClickListener ax)
    {
        this.owner = ax;
    }

    final ExperiencePermissionClickListener owner;

    @Override
    public final void onSelect(Object paramObject)
    {
        String str = (String) paramObject;
        this.owner.activity.permissionText.setText(str);
        if (str.equals(this.owner.activity.allText)) {
            this.owner.activity.exercitation.author = "1";
        } else {
            this.owner.activity.exercitation.author = "0";
        }
    }
}
