/*
 * Confirmation dialog for a prize exchange. Confirming shows loading on the exchange activity,
 * starts ExchangeThread with the prize and closes the dialog; cancelling only closes it.
 */
package com.obvalin.innervation.activity;

import android.app.Dialog;

import com.obvalin.innervation.fragment.ConvertPrizeDialogFragment;
import com.obvalin.innervation.model.Prize;

/**
 * 确认框
 *
*/
final class ExchangeConfirmDialog extends ConvertPrizeDialogFragment
{
    /**
     * Gives the dialog a path back to ExchangeRewardsActivity through clickListener.activity;
     * ExchangeThread uses the same path.
     */
    final ExchangeConfirmClickListener clickListener;

    ExchangeConfirmDialog(ExchangeConfirmClickListener clickListener, String title, String message, String confirmBtn,
                                 String cancelBtn, Prize prize)
    {
        super(title, message, confirmBtn, cancelBtn);
        this.clickListener = clickListener;
        this.prize = prize;
    }

    private final Prize prize;

    @Override
    protected final void onConfirm(Dialog dialog)
    {
        // Loading is shown here on the UI thread before the background thread starts.
        clickListener.activity.showLoading();
        new ExchangeThread(this, prize).start();
        dialog.dismiss();
    }

    @Override
    protected final void onCancel(Dialog dialog)
    {
        dialog.dismiss();
    }

}
