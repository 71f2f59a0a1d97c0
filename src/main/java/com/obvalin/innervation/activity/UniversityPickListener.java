/*
 * Last step of the city-then-university picker: shows the chosen university's name in the school
 * field and stores its universityId in formValues[6].
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.util.PickerDialog;

final class UniversityPickListener implements PickerDialog.SelectListener {
	final CityListSelectListener parent;
	UniversityPickListener(CityListSelectListener parent) {
		this.parent = parent;
	}

	@Override
    public void onSelect(Object universtity) {
    	UniversityInfo u = (UniversityInfo) universtity;
        parent.host.outer.schoolText.setText(u.universityName);
        parent.host.outer.formValues[6] = u.universityId;
    }
}
