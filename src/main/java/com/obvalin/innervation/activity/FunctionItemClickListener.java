/*
 * Item click handler for FunctionActivity lists. On a type-1 screen an item opens another
 * FunctionActivity for its children; on other types a click toggles the item's selection in the
 * adapter.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击类型监听
 */
final class FunctionItemClickListener implements AdapterView.OnItemClickListener {
    final FunctionActivity activity;

    FunctionItemClickListener(FunctionActivity functionActivity) {
        this.activity = functionActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            final int position, long id) {
        // Type 1 starts a type-2 screen under request code 2, passing the item's name as title,
        // its id as parentid and the current selections.
        if (activity.type == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, FunctionActivity.class);
            intent.putExtra("title", activity.items.get(position).functionName);
            intent.putExtra("type", 2);
            intent.putExtra("parentid",
                    activity.items.get(position).functionId);
            intent.putParcelableArrayListExtra("selectdata",
                    activity.selectedItems);
            activity.startActivityForResult(intent, 2);
        } else {
            activity.adapter.toggleSelection(position);
        }
    }
}
