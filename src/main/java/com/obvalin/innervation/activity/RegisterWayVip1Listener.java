/*
 * Keeps the two membership checkboxes exclusive: checking the first sets memberType to 1 and
 * unchecks the second, while unchecking it changes nothing, so memberType keeps its last value.
 */
package com.obvalin.innervation.activity;

import android.widget.CompoundButton;

/**
 * 选中白领会员：会员类型为1，取消金领会员的选中
 */
final class RegisterWayVip1Listener implements CompoundButton.OnCheckedChangeListener {
    final RegisterWayActivity activity;

    RegisterWayVip1Listener(RegisterWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.memberType = 1;
            this.activity.vipCheckBox2.setChecked(false);
        }
    }
}
