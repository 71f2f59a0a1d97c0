/*
 * Validates the top-up form and opens WebViewAcitivity with the phone number and the amount as
 * string extras. The phone must pass the carrier check first. selectedMoneyIndex then picks the
 * amount: 1 to 4 map to fixed values, 5 reads the custom field, and any other value asks the user
 * to choose an amount.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ChinaMobileUtil;

final class TopupFeeSubmitClickListener implements OnClickListener {

    final TopupFeeActivity activity;

    TopupFeeSubmitClickListener(TopupFeeActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {

        String phone = activity.phoneEdit.getText().toString();
        if (!ChinaMobileUtil.isChinaMobile(phone)) {
            Toast.makeText(activity.currentActivity,
                    "请输入移动手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        int amount = 0;
        if (activity.selectedMoneyIndex == 1) {
            amount = 3000;
        } else if (activity.selectedMoneyIndex == 2) {
            amount = 5000;
        } else if (activity.selectedMoneyIndex == 3) {
            amount = 10000;
        } else if (activity.selectedMoneyIndex == 4) {
            amount = 20000;
        } else if (activity.selectedMoneyIndex == 5) {
            String customAmount = ((TextView) activity.findViewById(R.id.etfee_topupfee))
                    .getText().toString();
            // Blank input and exactly "0" are rejected here; any other text goes on to parsing.
            if ("".equals(customAmount.trim()) || "0".equals(customAmount.trim())) {
                activity.showMessage("请输入交易金额");
                return;
            }
            try {
                // Custom input is multiplied by 100, e.g. "30" gives 3000, the same value option 1
                // sends, while text such as "3.5" fails parsing and shows the prompt again.
                amount = Integer.valueOf(customAmount.trim()) * 100;
            } catch (NumberFormatException e) {
                activity.showMessage("请输入交易金额");
                return;
            }
        } else {
            activity.showMessage("请选择交易金额");
            return;
        }

        Intent intent = new Intent(activity.currentActivity
                , WebViewAcitivity.class);
        intent.putExtra("mobile", phone);
        // The amount travels as a decimal string, e.g. "5000".
        intent.putExtra("amount", amount + "");
        activity.startActivity(intent);
    }

}
