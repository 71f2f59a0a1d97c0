/*
 * Close handler for the exchange screen that returns RESULT_OK with the "exchangeCode" extra only
 * when a code was obtained.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * 关闭页面，有兑换码时带回兑换码
 */
final class ExchangeFinishClickListener implements View.OnClickListener
{
    final ExchangeRewardsActivity activity;

    ExchangeFinishClickListener(ExchangeRewardsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // With no code, no result is set, so the caller gets the default cancelled result.
        if (!TextUtils.isEmpty(activity.exchangedCode))
        {
            // The launching intent is reused to carry the code back.
            Intent intent = activity.getIntent();
            intent.putExtra("exchangeCode", activity.exchangedCode);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
