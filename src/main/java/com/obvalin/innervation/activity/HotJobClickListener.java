/*
 * Opens HotJobActivity from a job's details. It passes the job id as outJobId, the company id as
 * id, the shown company name as company, and the searchInfo string array from the intent that
 * opened the details screen. That array is null when the opening intent has none.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class HotJobClickListener implements View.OnClickListener
{
    final JobDetailsActivity activity;
    
    HotJobClickListener(JobDetailsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
       Intent intent = new Intent(this.activity, HotJobActivity.class).putExtra("outJobId", this.activity.jobId)
                .putExtra("id", this.activity.companyId)
                .putExtra("company", this.activity.companyView.getText().toString())
                .putExtra("searchInfo", this.activity.getIntent().getStringArrayExtra("searchInfo"));
        this.activity.startActivity(intent);
    }

}
