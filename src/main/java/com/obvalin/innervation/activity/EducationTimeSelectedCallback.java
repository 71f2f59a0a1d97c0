/*
 * Stores the range the dialog returns in userInfo.begintime and endtime and shows it as begin~end;
 * the next time the dialog opens, it reads these values back through shortenDate.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.DateDialog;

final class EducationTimeSelectedCallback implements DateDialog.DateSelectListener
{
    EducationTimeSelectedCallback(EducationTimeClickListener aq)
    {
        this.owner = aq;
    }

    final EducationTimeClickListener owner;

    @Override
    public final void onDateSelected(String paramString1, String paramString2)
    {
        this.owner.activity.userInfo.begintime = paramString1;
        this.owner.activity.userInfo.endtime = paramString2;
        this.owner.activity.eduTimeView.setText(paramString1 + "~" + paramString2);
    }
}
