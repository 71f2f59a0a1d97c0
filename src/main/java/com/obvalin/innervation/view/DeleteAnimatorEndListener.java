package com.obvalin.innervation.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.b.a_2;

import java.util.List;

final class DeleteAnimatorEndListener implements com.nineoldandroids.a.a.a_2 {

    final FunctionsDeleteListView mOwner;

    private final List mItems;

    DeleteAnimatorEndListener(final FunctionsDeleteListView owner, final List items) {
        mOwner = owner;
        mItems = items;
    }


    @Override
    public final void a(final com.nineoldandroids.a.a animation) {
    }


    @Override
    public final void b(final com.nineoldandroids.a.a animation) {
        // Each pass consumes the head of pendingPositions. pendingPositions must hold at least as
        // many entries as mItems, in the same order.
        for (int i = 0; i < mItems.size(); i++) {
            mOwner.adapter.remove(mOwner.adapter.getItemAt(((Integer) mOwner.pendingPositions.get(0)).intValue()));
            // The head position must be read for the adapter and the view before
            // pendingPositions.remove(0) shifts it.
            View pendingView = (View) mOwner.positionViews.get(mOwner.pendingPositions.get(0));
            a_2.d(pendingView, 0.0F);
            ViewGroup.LayoutParams params = pendingView.getLayoutParams();
            FunctionsDeleteListView.DeleteItem item = (FunctionsDeleteListView.DeleteItem) mItems.get(i);
            // Restores the item's recorded height before its view entry and position are dropped.
            params.height = item.height;
            pendingView.setLayoutParams(params);
            mOwner.positionViews.remove(mOwner.pendingPositions.get(0));
            mOwner.pendingPositions.remove(0);
        }
    }
}
