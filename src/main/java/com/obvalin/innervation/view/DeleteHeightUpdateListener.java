package com.obvalin.innervation.view;

import java.util.List;

final class DeleteHeightUpdateListener implements com.nineoldandroids.a.m.b {

    final FunctionsDeleteListView mOwner;

    private final List mItems;

    DeleteHeightUpdateListener(final FunctionsDeleteListView owner, final List items) {
        mOwner = owner;
        mItems = items;
    }


    @Override
    public final void a(final com.nineoldandroids.a.m animation) {
        int value = (Integer) animation.d();
        for (int i = 0; i < mItems.size(); i++) {
            FunctionsDeleteListView.DeleteItem item = (FunctionsDeleteListView.DeleteItem) mItems.get(i);
            // An item only shrinks once the value falls to its own height, so none grows past it.
            // For example, at 80 an item of height 100 becomes 80, while one of height 60 stays
            // untouched.
            if (value <= (item.height)) {
                item.layoutParams.height = value;
                item.view.setLayoutParams(item.layoutParams);
            }
        }
    }
}
