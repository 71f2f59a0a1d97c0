/*
 * Saves the height of the list's header content the first time a global layout finishes.
 */
package com.obvalin.innervation.view;

import android.view.ViewTreeObserver;

final class ExpandableListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XExpandableListView listView;

    ExpandableListLayoutListener(XExpandableListView listView) {

        this.listView = listView;
    }

    @Override
    public final void onGlobalLayout() {

        listView.mHeaderHeight = listView.mHeaderContent.getHeight();

        // Removing itself makes the height capture run once; otherwise every layout pass would
        // rewrite it.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
