package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.util.PickerDialog;

/**
 * 城市选择框回调
 */
final class JobFairCityPickerCallback implements PickerDialog.SelectListener {
    final JobFairCityPickerListener listener;

    JobFairCityPickerCallback(JobFairCityPickerListener listener) {
        this.listener = listener;
    }

    // 选择城市
    @Override
    public final void onSelect(Object object) {
        // The picker hands back a plain Object. Anything other than a CityInfo throws
        // ClassCastException here.
        final CityInfo city = (CityInfo) object;
        // A manual pick stops the location result from replacing the city. The fragment receives the new code last,
        // after the label is updated.
        listener.activity.shouldUpdateCity = false;
        listener.activity.cityId = city.code;
        listener.activity.cityView.setText(JobFairActivity.normalizeCity(city.name));
        listener.activity.fairFragment.setCityCode(listener.activity.cityId);
    }
}
