/*
 * Handles the confirm button of the forced differential-update dialog by opening
 * UpdateSoftActivity with both download addresses, then closing the splash activity.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obvalin.innervation.model.UpdateInfoDiff;

final class DiffUpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DiffUpdateCallback parent;
    private final UpdateInfoDiff diffInfo;
    DiffUpdateConfirmListener(DiffUpdateCallback obj, UpdateInfoDiff s) {
        parent = obj;
        diffInfo = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(parent.activity, UpdateSoftActivity.class);
        Bundle bundle = new Bundle();
        // Two keys are passed, so the update screen has both addresses: softAddress carries the
        // diff package URL and fullUpdateAddress the full package URL.
        bundle.putString("softAddress", diffInfo.urlDiff);
        bundle.putString("fullUpdateAddress", diffInfo.downloadUrl);
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
        // Finishing the splash screen keeps the back key from returning to it once the update
        // screen is open.
        parent.activity.finish();
    }
}
