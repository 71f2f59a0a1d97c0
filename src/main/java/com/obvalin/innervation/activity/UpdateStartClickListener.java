/*
 * Starts a new UpdateStartThread on each click, so every tap launches a separate download of
 * softAddress off the UI thread.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UpdateStartClickListener implements OnClickListener {

    final UpdateSoftActivity activity;

    UpdateStartClickListener(UpdateSoftActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View arg0) {
        new UpdateStartThread(this).start();
    }

}
