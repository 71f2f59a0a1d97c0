/*
 * Shows the industry list from LookupTables in a picker labelled by each entry's name field.
 * IndustrySelectedCallback then stores the chosen entry's id as the experience's industry code and
 * shows its name.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.FamilyIntentDataInfo;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.PickerDialog;

import java.util.List;

final class IndustryPickClickListener implements View.OnClickListener
{
    IndustryPickClickListener(AddExperienceActivity ax)
    {
        this.activity = ax;
    }

    final AddExperienceActivity activity;

    public final void onClick(View paramView)
    {
        new LookupTables();
        List<FamilyIntentDataInfo> industries = LookupTables.industryList();
        PickerDialog<FamilyIntentDataInfo> picker = new PickerDialog<FamilyIntentDataInfo>(
                this.activity.currentActivity, industries, "name", "请选择行业", false);
        picker.setSelectListener(new IndustrySelectedCallback(this));
        picker.show();
    }
}
