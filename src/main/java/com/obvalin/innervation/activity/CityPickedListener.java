/*
 * Receives a city from PickerDialog for CareerTalkPublishActivity, shows its name in cityText and
 * stores its code in the form values. The selected object must be a CityInfo, or the cast throws
 * ClassCastException.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.util.PickerDialog;

final class CityPickedListener implements PickerDialog.SelectListener {
        final CareerTalkPublishActivity.AreaPickListener holder;

        CityPickedListener(CareerTalkPublishActivity.AreaPickListener l) {
            holder = l;
        }

        @Override
        public void onSelect(Object object) {
            CityInfo info = (CityInfo) object;
            holder.activity.cityText.setText(info.name);
            // Only index 1 (cityCode) of formValues is written; the other slots keep their values.
            holder.activity.formValues[1] = info.code;
        }

    }
