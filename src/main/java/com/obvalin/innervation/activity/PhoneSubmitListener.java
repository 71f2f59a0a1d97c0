/*
 * Validates the phone-or-email entry on InputPhoneActivity, sets the account type, and starts the
 * matching code-sending task.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ChinaMobileUtil;
import com.obvalin.innervation.util.DateUtil;

/**
 * 提交电话号码监听
 */
final class PhoneSubmitListener implements View.OnClickListener {
    final InputPhoneActivity activity;

    PhoneSubmitListener(InputPhoneActivity inputPhoneActivity) {
        this.activity = inputPhoneActivity;
    }


    /**
     * 0为手机号码登录
     */
    @Override
    public final void onClick(View v) {
        // Digits-only input is treated as a phone number, which needs at least 11 digits and must
        // pass ChinaMobileUtil; any other input must be in email format.
        activity.phone = activity.phoneEdit.getText().toString().trim();
        if (activity.phone.equals("")) {
            activity.showMessage(activity.getString(R.string.userid_empty_warnning));
            return;
        }
        if (DateUtil.isNumeric(activity.phone)) {
            // For example "1380013" is numeric but only 7 digits long, so it is rejected here.
            if (activity.phone.length() < 11) {
                activity.showMessage("请输入正确的手机号码");
                return;
            }
            if (!ChinaMobileUtil.isChinaMobile(activity.phone)) {
                activity.showMessage(activity
                        .getString(R.string.not_cmcc_phonenum_warnning));
                return;
            }
            // Type 0 selects PhoneCodeTask below and type 1 selects EmailCodeTask; rejected input
            // returns before type is set.
            activity.type = 0;
        } else if (DateUtil.isEmail(activity.phone)) {
            activity.type = 1;
        } else {
            activity.showMessage("请输入正确的邮箱格式");
            return;
        }

        if (activity.type == 0) {
            activity.new PhoneCodeTask().execute();
        } else {
            activity.new EmailCodeTask().execute();
        }
    }
}
