/*
 * Clears the phone number field on the top-up screen, which is the same field the submit click
 * reads.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class TopupFeeClearClickListener implements OnClickListener {

    final TopupFeeActivity activity;

    TopupFeeClearClickListener(TopupFeeActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.phoneEdit.setText("");
    }

}
