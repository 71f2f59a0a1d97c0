/*
 * Offers two visibility labels, firmText then allText, in a picker titled from the
 * visible_permission string. PermissionSelectedCallback maps allText to author "1" and any other
 * choice to "0".
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;

final class VisiblePermissionClickListener implements View.OnClickListener
{
    VisiblePermissionClickListener(AddEducationActivity ag)
    {
        this.activity = ag;
    }

    final AddEducationActivity activity;

    public final void onClick(View paramView)
    {
        ArrayList items = new ArrayList();
        // Both entries are the activity's own strings, so the callback's equals check against
        // allText matches the second one.
        items.add(this.activity.firmText);
        items.add(this.activity.allText);
        PickerDialog<String> picker = new PickerDialog<String>(this.activity.currentActivity,
                items, "name", this.activity.getString(R.string.visible_permission), false);
        picker.setSelectListener(new PermissionSelectedCallback(this));
        picker.show();
    }
}
