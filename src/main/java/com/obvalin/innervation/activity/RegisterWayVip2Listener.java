/*
 * Keeps the two membership checkboxes exclusive: checking the second sets memberType to 2 and
 * unchecks the first, while unchecking it changes nothing, so memberType keeps its last value.
 */
package com.obvalin.innervation.activity;

import android.widget.CompoundButton;

/**
 * 选中金领会员：会员类型为2，取消白领会员的选中
 */
final class RegisterWayVip2Listener implements CompoundButton.OnCheckedChangeListener {
    final RegisterWayActivity activity;

    RegisterWayVip2Listener(RegisterWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.memberType = 2;
            this.activity.vipCheckBox1.setChecked(false);
        }
    }
}
