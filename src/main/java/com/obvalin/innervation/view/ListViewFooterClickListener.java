/*
 * Forwards each click on the view it is attached to into XListView's startLoadMore.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class ListViewFooterClickListener implements View.OnClickListener {

    final XListView listView;

    ListViewFooterClickListener(XListView listView) {

        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {

        listView.startLoadMore();
    }
}
