/*
 * When the university picker is cancelled, this reopens the same city picker object, calling
 * setRightAnimation before show, so the user returns to the city step.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.util.PickerDialog;

final class ReshowDialogCallback implements PickerDialog.CancelListener
{
    ReshowDialogCallback(CitySelectedCallback aj, PickerDialog<CityInfo> z)
    {
        this.owner = aj;
        this.dialog = z;
    }

    final CitySelectedCallback owner;

    private final PickerDialog<CityInfo> dialog;

    @Override
    public final void onCancel()
    {
        this.dialog.setRightAnimation();
        this.dialog.show();
    }
}
