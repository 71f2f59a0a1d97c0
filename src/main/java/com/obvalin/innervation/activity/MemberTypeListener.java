/*
 * Records the member type chosen in the login screen's radio group: the white option sets
 * memberType to 1 and the gold option sets it to 2.
 */
package com.obvalin.innervation.activity;

import android.widget.RadioGroup;

import com.obvalin.innervation.R;

final class MemberTypeListener implements RadioGroup.OnCheckedChangeListener {
    final LogonActivity activity;

    MemberTypeListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group's checked id is read rather than checkedId; any other button, or none checked,
        // leaves memberType unchanged.
        final int check = group.getCheckedRadioButtonId();
        if (check == R.id.member_types_white_radiobutton) {
            this.activity.memberType = 1;
        } else if (check == R.id.member_types_golb_radiobutton) {
            this.activity.memberType = 2;
        }
    }
}
