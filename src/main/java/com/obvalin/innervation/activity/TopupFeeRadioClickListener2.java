/*
 * Click listener that checks its given radio button; when the radio was unchecked, this fires its
 * check listener, which sets the selected amount index.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

final class TopupFeeRadioClickListener2 implements OnClickListener {

    final TopupFeeActivity activity;
    private final RadioButton radio;

    TopupFeeRadioClickListener2(TopupFeeActivity activity, RadioButton radio) {
        this.activity = activity;
        this.radio = radio;
    }

    @Override
    public final void onClick(View v) { radio.setChecked(true); }

}
