/*
 * Runnable that switches the ad web screen into its error state: it hides the progress indicator
 * and the web container, shows the error layout and toasts the fetch thread's error message.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;

final class ADWebErrorRunnable implements Runnable
{
    final ADWebViewAcitivity.AdFetchThread outer;

    ADWebErrorRunnable(ADWebViewAcitivity.AdFetchThread thread)
    {
        outer = thread;
    }

    @Override
    public final void run()
    {
        outer.activity.dismissProgress();

        View view = outer.activity.findViewById(R.id.webll_adwebview);
        view.setVisibility(View.GONE);

        outer.activity.errorLayout.setVisibility(View.VISIBLE);
        // errorMessage is read from the thread when run executes, not when this runnable was
        // built.
        Toast.makeText(outer.activity.currentActivity, outer.errorMessage, Toast.LENGTH_SHORT).show();
    }
}
