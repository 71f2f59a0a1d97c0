/*
 * Background thread that submits the prize's code through ExchangeRewardsActivity.exchangePrize,
 * reaching the activity through the dialog's click listener.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.Prize;

/**
 * 上传兑换消息
 */
final class ExchangeThread extends Thread
{
    final ExchangeConfirmDialog dialog;

    ExchangeThread(ExchangeConfirmDialog dialog, Prize prize)
    {
        this.dialog = dialog;
        this.prize = prize;
    }

    private final Prize prize;

    @Override
    public final void run()
    {
        // This runs off the UI thread, so any view change made inside exchangePrize has to be
        // posted back to it.
        dialog.clickListener.activity.exchangePrize(dialog.clickListener.activity.currentActivity, prize.prizecode);
    }
}
