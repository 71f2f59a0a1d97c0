/*
 * Forwards each remove request from FunctionArrayAdapter to the owning FunctionActivity, whose
 * deleteListView animates out the row at the given position, passed on unchanged.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.adapter.FunctionArrayAdapter;

/**
 * 移除所选中的类型监听
 */
final class FunctionRemoveListener implements
        FunctionArrayAdapter.OnFunctionRemoveListener {
    final FunctionActivity activity;

    FunctionRemoveListener(FunctionActivity functionActivity) {
        this.activity = functionActivity;
    }

    @Override
    public final void onRemove(int position) {
        activity.deleteListView.animateDeleteItem(position);
    }
}
