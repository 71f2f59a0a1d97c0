/*
 * Cancelling the forced differential-update dialog, for example with the back key, finishes the
 * splash activity, so the user does not reach the next page without updating.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DiffUpdateCancelListener implements android.content.DialogInterface.OnCancelListener {
    final DiffUpdateCallback parent;
    DiffUpdateCancelListener(DiffUpdateCallback obj) {
        parent = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        parent.activity.finish();
    }
}
