/*
 * Closes the progress indicator, then shows the errorMsg that DetailThread left as a toast; it
 * only touches views, so it must run on the UI thread.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class ShowErrorToastRunnable implements Runnable
{
    ShowErrorToastRunnable(XuanJiangHuiDetailsAcitvity.DetailThread c)
    {
        this.owner = c;
    }

    final XuanJiangHuiDetailsAcitvity.DetailThread owner;

    @Override
    public final void run()
    {
        this.owner.activity.dismissProgress();
        Toast.makeText(this.owner.activity.currentActivity, this.owner.errorMsg,
                Toast.LENGTH_SHORT).show();
    }
}
