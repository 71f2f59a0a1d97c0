package com.obvalin.innervation.adapter;

import android.widget.LinearLayout;

import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.model.RecommendJobInfo;

/**
 * Callback of the pay dialog shown on a row tap in debug mode: confirming ("免费使用") opens the
 * job's details, as a plain tap does.
 */
final class JobActionCallback implements OptionDialogFragment.OptionListener {
    JobActionCallback(SlideTouchListener slidetouchlistener, RecommendJobInfo recommendjobinfo, LinearLayout linearlayout, int i) {
        super();
        owner = slidetouchlistener;
        jobInfo = recommendjobinfo;
        layout = linearlayout;
        position = i;
    }

    public final void onClear() {
    }

    /**
     * A false result does nothing; only true opens the details.
     */
    public final void onResult(boolean flag) {
        if (flag) {
            owner.adapter.openJobDetails(jobInfo, layout, position);
        }
    }

    final SlideTouchListener owner;
    private final RecommendJobInfo jobInfo;
    private final LinearLayout layout;
    private final int position;
}
