/*
 * Fills each row of the similar-job list from a JobSearchKeyGroupsInfo, showing its name and
 * result count.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.GenericListAdapter;
import com.obvalin.innervation.model.JobSearchKeyGroupsInfo;

import java.util.List;

final class MaybeJobAdapter extends GenericListAdapter {

    final MaybeJobActivity activity;

    MaybeJobAdapter(MaybeJobActivity activity, Context context, List<?> data) {
        super(context, data);
        this.activity = activity;
    }

    @Override
    public final void bindView(GenericListAdapter.ViewHolder holder, Object item) {
        // Items are cast directly, so the data list must hold only JobSearchKeyGroupsInfo objects.
        // The count is wrapped in fixed text, so a count of 12 shows as 约12结果.
        JobSearchKeyGroupsInfo j = (JobSearchKeyGroupsInfo) item;
        ((TextView) holder.findView(R.id.job_nameTv)).setText(j.name);
        ((TextView) holder.findView(R.id.job_number)).setText("约" +
                j.count + "结果");

    }

}
