/*
 * Check listener for the custom-amount option on the top-up screen. The custom amount field is
 * enabled exactly while the option is checked, and checking the option unchecks the four
 * fixed-amount radios.
 */
package com.obvalin.innervation.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvalin.innervation.R;

final class TopupFeeCustomCheckedListener implements OnCheckedChangeListener {

    final TopupFeeActivity activity;
    private final RadioButton radio1;
    private final RadioButton radio2;
    private final RadioButton radio3;
    private final RadioButton radio4;

    TopupFeeCustomCheckedListener(TopupFeeActivity activity, RadioButton radio1
            , RadioButton radio2, RadioButton radio3, RadioButton radio4) {
        super();
        this.activity = activity;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((TextView) activity.findViewById(R.id.etfee_topupfee)).setEnabled(isChecked);
        if (isChecked) {
            radio1.setChecked(false);
            radio2.setChecked(false);
            radio3.setChecked(false);
            radio4.setChecked(false);
            // Index 5 makes the submit click read the typed amount and multiply it by 100, e.g.
            // input 25 is sent as 2500.
            activity.selectedMoneyIndex = 5;
        }
    }

}
