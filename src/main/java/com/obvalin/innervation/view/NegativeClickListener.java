/*
 * Routes a tap on JobDialog's negative button to the listener stored in the dialog, passing the
 * dialog and which value 0; with no listener set the tap does nothing and the dialog stays open.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    final JobDialog mOwner;

    NegativeClickListener(final JobDialog owner) {
        mOwner = owner;
    }


    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        if (mOwner.mNegativeListener != null) {
            mOwner.mNegativeListener.onClick(mOwner, 0);
        }
    }
}
