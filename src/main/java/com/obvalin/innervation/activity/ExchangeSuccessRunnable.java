/*
 * UI-thread task that runs after a successful exchange. It toasts a success message on dialog,
 * shows loading there and reloads the prize list through PrizeListTask.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

/**
 * 兑换成功后显示成功消息提示，并刷新界面
 */
final class ExchangeSuccessRunnable implements Runnable
{
    final ExchangeRewardsActivity activity;
    private final BaseActivity dialog;

    ExchangeSuccessRunnable(ExchangeRewardsActivity activity, BaseActivity dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        Toast.makeText(dialog, "已提交兑换，请注意查收！", Toast.LENGTH_SHORT).show();
        // Loading is shown before PrizeListTask starts.
        dialog.showLoading();

        // PrizeListTask is an inner class, so it has to be created through the activity instance.
        activity.new PrizeListTask().execute();
    }
}
