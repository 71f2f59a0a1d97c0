/*
 * Applies a work property chosen in a PickerDialog: it shows the label, clears its error, focuses
 * the field, and stores both the label and its code on the user info.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.PickerDialog;

final class WorkPropertyListener implements PickerDialog.SelectListener {
    WorkPropertyListener(EditBasicInfoActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onSelect(Object value)
    {
        String str = (String) value;
        activity.workPropertyText.setText(str);
        activity.workPropertyText.setError(null);
        activity.workPropertyText.requestFocus();
        activity.userInfo.workProperty = str;
        // The code is looked up in LookupTables.jobTypes() only for a non-empty label; an empty
        // one leaves the previous code in place.
        if (!TextUtils.isEmpty(str))
            activity.userInfo.workPropertyCode = LookupTables.jobTypes().get(str);
    }

    final EditBasicInfoActivity activity;
}
