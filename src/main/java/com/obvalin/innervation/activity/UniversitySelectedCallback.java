/*
 * Last step of the city-then-university flow: reaches the education activity through
 * CitySelectedCallback and its CityPickClickListener, shows the chosen university name, and stores
 * its id and name on userInfo.
 */
package com.obvalin.innervation.activity;

import android.text.Selection;
import android.text.Spannable;

import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.util.PickerDialog;

final class UniversitySelectedCallback implements PickerDialog.SelectListener
{
    UniversitySelectedCallback(CitySelectedCallback aj)
    {
        this.owner = aj;
    }

    final CitySelectedCallback owner;

    @Override
    public final void onSelect(Object obj)
    {
        UniversityInfo uni = (UniversityInfo) obj;
        this.owner.owner.activity.universityView.setText(uni.universityName);

        // Move the cursor to the end of the text
        CharSequence charSequence = this.owner.owner.activity.universityView
                .getText();
        // The cursor is moved only when the view's text is a Spannable; otherwise the text is
        // still set but no selection is changed.
        if ((charSequence instanceof Spannable)) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
        this.owner.owner.activity.userInfo.universityid = uni.universityId;
        this.owner.owner.activity.userInfo.universityname = uni.universityName;
    }
}
