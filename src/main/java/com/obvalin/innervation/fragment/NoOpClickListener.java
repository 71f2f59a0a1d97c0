/*
 * onClick ignores both the clicked view and the stored fragment, so attaching this listener
 * absorbs clicks with no effect.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    NoOpClickListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
    }

    final JobSearchFragment fragment;
}
