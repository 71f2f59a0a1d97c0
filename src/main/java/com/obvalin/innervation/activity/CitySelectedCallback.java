/*
 * Handles a city chosen in the city picker by loading that city's universities from the activity's
 * helper and opening the university picker. Choosing a university goes to
 * UniversitySelectedCallback, and cancelling goes to ReshowDialogCallback, which reopens the city
 * picker held here.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;

final class CitySelectedCallback implements PickerDialog.SelectListener
{
    CitySelectedCallback(CityPickClickListener ai, PickerDialog<CityInfo> z)
    {
        this.owner = ai;
        this.dialog = z;
    }

    final CityPickClickListener owner;

    private final PickerDialog<CityInfo> dialog;

    @Override
    public final void onSelect(Object obj)
    {
        CityInfo city = (CityInfo) obj;
        ArrayList<UniversityInfo> universities = this.owner.activity.universityHelper
                .getUniversitiesByCity(city.code);
        PickerDialog.showUniversityPicker(this.owner.activity.currentActivity,
                universities, new UniversitySelectedCallback(this),
                new ReshowDialogCallback(this, this.dialog));
    }
}
