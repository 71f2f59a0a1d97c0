/*
 * Handles a tap on a row's slide-out delete icon by opening a confirmation dialog fragment for
 * that row's position and job; the fragment does the actual removal on confirm.
 */
package com.obvalin.innervation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obvalin.innervation.model.RecommendJobInfo;

final class DeleteClickListener implements View.OnClickListener {
    final RecommendJobAdapter adapter;
    private final int position;
    private final RecommendJobInfo job;

    DeleteClickListener(final RecommendJobAdapter adapter, final int position, final RecommendJobInfo job) {
        this.adapter = adapter;
        this.position = position;
        this.job = job;
    }

    @Override
    public final void onClick(View v) {

        FragmentTransaction ft = adapter.activity.getSupportFragmentManager().beginTransaction();
        // Any fragment already shown under the "dialog" tag is removed in the same transaction, so
        // at most one such dialog is open at a time.
        Fragment prev = adapter.activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets the back key pop the dialog.
        ft.addToBackStack(null);
        new DeleteDialogFragment(this, "提 示", "确定要删除么？", "确 定", "取 消", position, job).show(ft, "dialog");

    }
}
