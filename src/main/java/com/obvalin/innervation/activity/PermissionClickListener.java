/*
 * On click, opens a PickerDialog titled with the visible_permission string and offering the
 * activity's firmText and allText entries, shown by their "name" field. The selection is reported
 * to an AuthorNameCallback built around this listener.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;
import java.util.List;

final class PermissionClickListener implements View.OnClickListener
{
    final AddClasssActivity activity;

    PermissionClickListener(AddClasssActivity addclassActivity)
    {
        this.activity = addclassActivity;
    }

    @Override
    public final void onClick(View v)
    {
        List firms = new ArrayList();
        firms.add(activity.firmText);
        firms.add(activity.allText);
        PickerDialog pickerDialog = new PickerDialog(activity.currentActivity, firms, "name", activity.getString(R.string.visible_permission), false);
        pickerDialog.setSelectListener(new AuthorNameCallback(this));
        pickerDialog.show();
    }

}
