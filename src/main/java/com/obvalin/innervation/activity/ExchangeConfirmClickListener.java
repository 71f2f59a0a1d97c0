/*
 * Click handler that shows a confirmation dialog for redeeming one prize and passes itself in, so
 * the dialog can reach the exchange activity.
 */
package com.obvalin.innervation.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.obvalin.innervation.model.Prize;

/**
 * 确认兑换
 */
final class ExchangeConfirmClickListener implements View.OnClickListener
{
    final ExchangeRewardsActivity activity;
    private final Prize prize;

    ExchangeConfirmClickListener(ExchangeRewardsActivity activity, Prize prize)
    {
        this.activity = activity;
        this.prize = prize;
    }

    @Override
    public final void onClick(View v)
    {
        android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Any dialog still under the "dialog" tag is removed in the same transaction, so repeated
        // taps do not stack dialogs.
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // With the transaction on the back stack, Back pops it and closes the dialog.
        ft.addToBackStack(null);
        ExchangeConfirmDialog dialogFragment = new ExchangeConfirmDialog(this, "提 示", "确定要兑换吗？", "确 定", "取 消", prize);
        dialogFragment.show(ft, "dialog");
    }
}
