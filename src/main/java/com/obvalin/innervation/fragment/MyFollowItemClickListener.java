/*
 * Opens the column of the tapped entry in HomeFragment's myFollowItems, passing the entry's type
 * and the raw list position.
 */
package com.obvalin.innervation.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.model.MyFollowItemObject;

final class MyFollowItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment owner;
	
	MyFollowItemClickListener(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
	    // The position indexes myFollowItems directly, so the list must follow the adapter's
	    // order.
	    MyFollowItemObject item = owner.myFollowItems.get(position);
    	owner.openColumn(item.type, position);
    }
}
