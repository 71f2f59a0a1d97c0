package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;

/**
 * After a city is chosen, this opens the university picker for that city's code. Cancelling it
 * brings the city picker back.
 */
final class CitySelectListener implements PickerDialog.SelectListener {
	final CareerTalkPublishActivity.CityPickListener host;
	private final PickerDialog dialog;
	CitySelectListener(CareerTalkPublishActivity.CityPickListener host, PickerDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
    public void onItemSelected(Object city) {
    	// The picker passes the selection as Object, and it must be a CityInfo.
    	CityInfo c = (CityInfo) city;
        ArrayList<UniversityInfo> list = host.outer.cityManager.getUniversities(c.code);
        PickerDialog.showUniversityPicker(host.outer.currentActivity, list,
        		new UniversityPickListener(this), new DialogFallbackListener(this, dialog));
    }
}
