/*
 * Two city-picker callbacks. CityListSelectListener looks up the universities of the chosen city
 * through cityManager and opens a university picker. Picking a university goes to
 * UniversityPickListener, while cancelling goes to DialogFallbackListener, which shows this city
 * dialog again. CitySelectListener fills the basic-info form's city field and writes the city's
 * code and name into userInfo.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;

final class CityListSelectListener implements PickerDialog.SelectListener {
	final CareerTalkPublishActivity.CityPickListener host;
	private final PickerDialog dialog;
	CityListSelectListener(CareerTalkPublishActivity.CityPickListener host, PickerDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
    public void onSelect(Object city) {
    	CityInfo c = (CityInfo) city;
        // The city code is the lookup key for the university list.
        ArrayList<UniversityInfo> list = host.outer.cityManager.getUniversitiesByCity(c.code);
        PickerDialog.showUniversityPicker(host.outer.currentActivity, list,
        		new UniversityPickListener(this), new DialogFallbackListener(this, dialog));
    }
}

/**
 * EditBasicInfo's city pick: shows the chosen city and stores its code and name in the user info.
 */
final class CitySelectListener implements PickerDialog.SelectListener {
    CitySelectListener(EditBasicInfoActivity ac){
        this.activity = ac;
    }

    @Override
    public final void onSelect(Object value)
    {
        CityInfo city = (CityInfo)value;
        activity.cityText.setText(city.name);

        // Clearing the error removes an earlier validation message on the field once a city is
        // chosen; focus then moves on to the work-property field.
        activity.cityText.setError(null);
        activity.workPropertyText.requestFocus();

        activity.userInfo.citycode = city.code;
        activity.userInfo.cityname = city.name;
    }

    final EditBasicInfoActivity activity;
}
