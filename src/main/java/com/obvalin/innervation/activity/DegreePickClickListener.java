/*
 * Offers four fixed degree names in a picker and routes the choice to DegreeSelectedCallback,
 * which maps each name to a code. The names here must match that callback's map keys exactly.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;

final class DegreePickClickListener implements View.OnClickListener
{
    DegreePickClickListener(AddEducationActivity ao)
    {
        this.activity = ao;
    }

    final AddEducationActivity activity;

    public final void onClick(View paramView)
    {
        ArrayList<String> educations = new ArrayList<String>();
        educations.add("大专");
        educations.add("本科");
        educations.add("硕士");
        educations.add("博士");
        PickerDialog<String> picker = new PickerDialog<String>(
                this.activity.currentActivity, educations, null, "请选择学历", false);
        picker.setSelectListener(new DegreeSelectedCallback(this));
        picker.show();
    }
}
