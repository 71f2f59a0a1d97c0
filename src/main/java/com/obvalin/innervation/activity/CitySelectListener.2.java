package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.util.PickerDialog;

final class CitySelectListener implements PickerDialog.SelectListener {
    CitySelectListener(EditBasicInfoActivity ac){
        this.activity = ac;
    }

    @Override
    public final void onValueSelected(Object value)
    {
        CityInfo oldCity = (CityInfo)value;
        activity.cityText.setText(oldCity.name);

        activity.cityText.setError(null);
        activity.workPropertyText.requestFocus();

        activity.userInfo.citycode = oldCity.code;
        activity.userInfo.cityname = oldCity.name;
    }

    final EditBasicInfoActivity activity;
}
