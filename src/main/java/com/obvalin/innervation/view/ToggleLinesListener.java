/*
 * Each click reads owner.linesContainer's current visibility and sets the opposite.
 */
package com.obvalin.innervation.view;

import android.view.View;

/**
 * 点击头部时展开或收起已选项所在的行
 */
final class ToggleLinesListener implements View.OnClickListener {

    final SelectedItemView owner;

    ToggleLinesListener(SelectedItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // INVISIBLE also counts as hidden, so a click makes it visible.
        if (owner.linesContainer.getVisibility() == View.VISIBLE) {
            owner.linesContainer.setVisibility(View.GONE);
        } else {
            owner.linesContainer.setVisibility(View.VISIBLE);
        }
    }
}
