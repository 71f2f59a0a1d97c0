/*
 * Runnable that reports a failed top-up ad fetch: unless ActivityStack reports the activity as
 * unique, it dismisses the progress indicator and shows the fetch thread's errorMessage.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.activity.TopupFeeActivity.FetchTopupAdThread;
import com.obvalin.innervation.util.ActivityStack;

final class TopupFeeErrorRunnable implements Runnable {

    final FetchTopupAdThread owner;

    TopupFeeErrorRunnable(FetchTopupAdThread fetchTopupAdThread) { owner = fetchTopupAdThread; }

    @Override
    public final void run() {
        if (!ActivityStack.getInstance().isUnique(owner.activity)) {
            owner.activity.dismissProgress();
            owner.activity.showMessage(owner.errorMessage);
        }
    }

}
