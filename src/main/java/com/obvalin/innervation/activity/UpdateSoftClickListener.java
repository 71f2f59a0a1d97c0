/*
 * Dialog button handler that starts UpdateSoftActivity, passing the diff's urlDiff as
 * "softAddress" and its downloadUrl as "fullUpdateAddress". It then finishes the owning callback's
 * activity so that activity is not left on the back stack.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;

import com.obvalin.innervation.model.UpdateInfoDiff;

final class UpdateSoftClickListener implements OnClickListener {

    final DiffUpdateCallback outer;
    private final UpdateInfoDiff diff;

    UpdateSoftClickListener(DiffUpdateCallback outer, UpdateInfoDiff diff) {
        this.outer = outer;
        this.diff = diff;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent();
        intent.setClass(outer.activity, UpdateSoftActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("softAddress", diff.urlDiff);
        bundle.putString("fullUpdateAddress", diff.downloadUrl);
        intent.putExtras(bundle);
        outer.activity.startActivity(intent);
        outer.activity.finish();
    }

}
