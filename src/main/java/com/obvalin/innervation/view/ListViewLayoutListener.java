/*
 * Saves the XListView header content height after the first global layout, then unregisters itself
 * so later layouts do not run it again.
 */
package com.obvalin.innervation.view;

import android.view.ViewTreeObserver;

final class ListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    ListViewLayoutListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onGlobalLayout() {

        listView.mHeaderHeight = listView.mHeaderContent.getHeight();

        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
