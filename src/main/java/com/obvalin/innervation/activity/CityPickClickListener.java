/*
 * Starts the city-then-university picking flow for the education form: on click it reads the
 * helper's top cities, filters them and shows them in a picker. CitySelectedCallback handles the
 * choice and later needs both this listener's activity and the same picker instance.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;
import java.util.List;

final class CityPickClickListener implements View.OnClickListener
{
    CityPickClickListener(AddEducationActivity ai)
    {
        this.activity = ai;
    }

    final AddEducationActivity activity;

    public final void onClick(View paramView)
    {
        List<CityInfo> cities = this.activity.universityHelper.getTopCities();
        // Stays null when the helper returns null or an empty list, and the picker is then built
        // with null rather than with an empty list.
        ArrayList validCities = null;
        if ((cities != null) && (cities.size() != 0))
        {
            validCities = new ArrayList();
            for (CityInfo city : cities)
            {
                // Leave out the "-1" and "9000000000" entries
                if (!"-1".equals(city.code) && !"9000000000".equals(city.code)) {
                    validCities.add(city);
                }
            }
        }
        PickerDialog<CityInfo> cityPicker = new PickerDialog<CityInfo>(this.activity.currentActivity, validCities, "name", "请选择城市", false);
        cityPicker.setSelectListener(new CitySelectedCallback(this, cityPicker));
        cityPicker.show();
    }
}
