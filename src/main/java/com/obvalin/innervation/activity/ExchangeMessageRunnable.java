package com.obvalin.innervation.activity;

import android.widget.Toast;

/**
 * 显示兑换结果消息，并刷新界面
 */
final class ExchangeMessageRunnable implements Runnable
{
    final ExchangeRewardsActivity activity;
    private final BaseActivity dialog;
    private final String message;

    ExchangeMessageRunnable(ExchangeRewardsActivity activity, BaseActivity dialog, String message)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    /**
     * This must run on the UI thread. The loading state is shown on dialog and PrizeListTask is
     * started before progress is dismissed on activity.
     */
    @Override
    public final void run()
    {
        Toast.makeText(dialog, message, Toast.LENGTH_SHORT).show();
        dialog.showLoading();

        activity.new PrizeListTask().execute();

        activity.dismissProgress();
    }
}
