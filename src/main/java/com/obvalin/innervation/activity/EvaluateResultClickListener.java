/*
 * Click handler that passes the tap on to EvaluateResultActivity.share and keeps no state besides
 * the activity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 点击分享评估结果
 */
final class EvaluateResultClickListener implements View.OnClickListener
{
    final EvaluateResultActivity activity;

    EvaluateResultClickListener(EvaluateResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.share();
    }
}
