/*
 * Confirms the required update by opening UpdateSoftActivity with the update's softAddress under
 * the softAddress key, then finishing the splash activity. Unlike the differential path, no
 * fullUpdateAddress extra is passed.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obvalin.innervation.model.UpdateInfoObject;

final class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SplashUpdateCallback parent;
    private final UpdateInfoObject updateInfo;

    UpdateConfirmListener(SplashUpdateCallback obj, UpdateInfoObject s) {
        parent = obj;
        updateInfo = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(parent.activity, UpdateSoftActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("softAddress", updateInfo.softAddress);
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
        // Finishing afterwards keeps the splash screen off the back stack.
        parent.activity.finish();
    }
}
