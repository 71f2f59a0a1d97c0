/*
 * Copies the chosen industry entry onto the experience form: its id becomes
 * exercitation.industrycode and its name fills industryText, so the submitted code and the shown
 * label come from the same entry.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.FamilyIntentDataInfo;
import com.obvalin.innervation.util.PickerDialog;

final class IndustrySelectedCallback implements PickerDialog.SelectListener
{
    IndustrySelectedCallback(IndustryPickClickListener az)
    {
        this.owner = az;
    }

    final IndustryPickClickListener owner;

    @Override
    public final void onSelect(Object paramObject)
    {
        FamilyIntentDataInfo info = (FamilyIntentDataInfo) paramObject;
        this.owner.activity.exercitation.industrycode = info.id;
        this.owner.activity.industryText.setText(info.name);
    }
}
