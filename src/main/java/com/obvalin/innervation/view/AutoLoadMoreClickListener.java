/*
 * Forwards each click on the view it is attached to straight to startLoadMore of the
 * AutoLoadMoreListView given at construction; the clicked view itself is ignored.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class AutoLoadMoreClickListener implements View.OnClickListener {

    final AutoLoadMoreListView mListView;

    AutoLoadMoreClickListener(final AutoLoadMoreListView listView) {
        mListView = listView;
    }


    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        mListView.startLoadMore();
    }
}
