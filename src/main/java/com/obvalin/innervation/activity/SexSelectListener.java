/*
 * Applies a gender chosen in a PickerDialog: it shows the label, clears its error, focuses it, and
 * stores a gender code on the activity and on the user info.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class SexSelectListener implements PickerDialog.SelectListener {
    SexSelectListener(EditBasicInfoActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onSelect(Object value)
    {
        String str = (String) value;
        activity.genderLabel.setText(str);
        activity.genderLabel.setError(null);
        activity.genderLabel.requestFocus();
        // Only the exact label "男" gives "1"; every other label, including null, gives "2".
        if ("男".equals(str))
            activity.gender = "1";
        else
            activity.gender = "2";

        activity.userInfo.sex = activity.gender;
    }

    final EditBasicInfoActivity activity;
}
