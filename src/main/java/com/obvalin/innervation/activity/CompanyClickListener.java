/*
 * Opens CompanyDetailsActivity with the activity's companyId field as the "companyId" extra, read
 * at click time, so a value loaded after the listener was built is used.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class CompanyClickListener implements View.OnClickListener{
    final JobDetailsActivity activity;

    CompanyClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(
                this.activity, CompanyDetailsActivity.class).putExtra("companyId",
                this.activity.companyId));
    }

}
