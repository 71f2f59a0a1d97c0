/*
 * Clears the custom amount field (etfee_topupfee) on the top-up screen, looking the view up by id
 * on each click instead of holding a reference.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obvalin.innervation.R;

final class TopupFeeAmountClearClickListener implements OnClickListener {

    final TopupFeeActivity activity;

    TopupFeeAmountClearClickListener(TopupFeeActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) { ((TextView) activity.findViewById(R.id.etfee_topupfee))
            .setText(""); }

}
