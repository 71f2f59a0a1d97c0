/*
 * Stores a chosen major on the education form: its name is shown in majorView and kept as
 * majorname, and its code goes to majorcode, all taken from the same entry.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.MajorInfo;
import com.obvalin.innervation.util.PickerDialog;

final class MajorSelectedCallback implements PickerDialog.SelectListener
{
    MajorSelectedCallback(MajorPickClickListener am)
    {
        this.owner = am;
    }

    final MajorPickClickListener owner;

    @Override
    public final void onSelect(Object paramObject)
    {
        MajorInfo info = (MajorInfo) paramObject;
        this.owner.activity.majorView.setText(info.name);
        this.owner.activity.userInfo.majorcode = info.code;
        this.owner.activity.userInfo.majorname = info.name;
    }
}
