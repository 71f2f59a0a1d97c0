/*
 * Forwards each click on the view it is attached to into the expandable list's startLoadMore.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class ExpandableListFooterClickListener implements View.OnClickListener {

    final XExpandableListView listView;

    ExpandableListFooterClickListener(XExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {

        listView.startLoadMore();
    }
}
