package com.obvalin.innervation.util;

import android.app.Activity;

import com.obvalin.innervation.model.CityInfo;

import java.util.List;

/**
 * Handles a pick in the top-level city picker. It opens a picker of the chosen city's sub-cities,
 * or passes the pick straight to the callback when there are none.
 */
final class CitySelectCallback implements PickerDialog.SelectListener {
    CitySelectCallback(PickerDialog.SelectListener callback, PickerDialog cityDialog,
            LocalDataRepository dataRepository, Activity activity) {
        this.callback = callback;
        this.dialog = cityDialog;
        this.repository = dataRepository;
        this.activity = activity;
    }

    private final PickerDialog.SelectListener callback;

    private final PickerDialog dialog;

    private final LocalDataRepository repository;

    private final Activity activity;

    @Override
    public final void onSelect(Object selected) {
        List<CityInfo> subCities = repository.getCitiesByParent(((CityInfo) selected).code);
        if (subCities == null || subCities.size() == 0) {
            this.dialog.dismiss();
            this.callback.onSelect(selected);
            return;
        }

        PickerDialog<CityInfo> subCityDialog = new PickerDialog<CityInfo>(this.activity, subCities, "name", "\u8bf7\u9009\u62e9\u57ce\u5e02", false);
        subCityDialog.setSelectListener(this.callback);
        // Cancelling the sub-city picker shows the city picker again.
        subCityDialog.setCancelListener(new ChainedCancelListener(this, this.dialog));
        subCityDialog.show();
    }
}
