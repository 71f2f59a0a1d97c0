/*
 * Handles a choice from a list dialog of phone numbers: the clicked index picks an entry from
 * phones, and the dialer opens prefilled with it, without placing the call.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class PhoneDialListener implements DialogInterface.OnClickListener {
    final JobDetailsActivity activity;
    private final String[] phones;

    PhoneDialListener(JobDetailsActivity activity, String[] phones) {
        this.activity = activity;
        this.phones = phones;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is used directly as the index, so with phones of length 2, which 1 dials
        // phones[1]; the list must match the array's order.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phones[which]));
        this.activity.startActivity(intent);
        dialog.dismiss();
    }

}
