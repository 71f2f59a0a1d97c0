/*
 * Removes the clicked item from the owning SelectedItemView first and only then calls the owner's
 * deleteListener, if one is set, so the callback sees the item already gone.
 */
package com.obvalin.innervation.view;

import android.view.View;

import com.obvalin.innervation.model.FunctionInfo;

/**
 * 点击删除图标时删除所在的已选项。图标的父 view 是 addFunction 加入的 itemView，其 tag 为该项的 FunctionInfo。
 */
final class DeleteItemListener implements View.OnClickListener {

    final SelectedItemView owner;

    DeleteItemListener(SelectedItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FunctionInfo info = (FunctionInfo) ((View) v.getParent()).getTag();
        owner.removeFunction(info);
        if (owner.deleteListener != null) {
            owner.deleteListener.onDelete();
        }
    }
}
