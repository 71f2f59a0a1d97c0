/*
 * Opens AdvActivity from the job details screen with a fixed page address in the "advUrl" extra,
 * then closes the activity's tip dialog.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class AdvClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    AdvClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, AdvActivity.class);
        String advUrl = "http://203.0.113.10/touch/zt/sxsxh/detail";
        intent.putExtra("advUrl", advUrl);
        this.activity.startActivity(intent);
        // tipDialog must already exist whenever this listener can fire, or this dereference throws
        // after the new screen has been started.
        this.activity.tipDialog.dismiss();
    }

    
}
