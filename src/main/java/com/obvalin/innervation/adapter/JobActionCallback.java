package com.obvalin.innervation.adapter;

import android.widget.LinearLayout;

import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.model.RecommendJobInfo;

/**
 * Options-dialog callback that deletes one recommended job once the user confirms.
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
     * A false result leaves the list unchanged; only true deletes.
     */
    public final void onResult(boolean flag) {
        if (flag) {
            RecommendJobAdapter.deleteJob(owner.adapter, jobInfo, layout, position);
        }
    }

    final SlideTouchListener owner;
    private final RecommendJobInfo jobInfo;
    private final LinearLayout layout;
    private final int position;
}
