/*
 * Task for EvaluateResultActivity.ReportTask that makes both share controls, the body one and the
 * title-bar one, unclickable; it touches views, so it belongs on the UI thread.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

/**
 * 使分享按钮不可点击
 */
final class ReportTaskDisableShareRunnable implements Runnable
{
    final EvaluateResultActivity.ReportTask holder;

    ReportTaskDisableShareRunnable(EvaluateResultActivity.ReportTask holder)
    {
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        ViewUtils.setClickable(holder.activity.shareView, false);
        ViewUtils.setClickable(holder.activity.titleShareView, false);
    }
}
