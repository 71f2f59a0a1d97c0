/*
 * Opens the column of a tapped extraFollowItems entry, adding 100 to its position to mark the
 * second list.
 */
package com.obvalin.innervation.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.model.MyFollowItemObject;

final class MyFollowSecondListClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment owner;
	
	MyFollowSecondListClickListener(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
	    MyFollowItemObject item = owner.extraFollowItems.get(position);
    	// For example, position 2 is sent as 102, which SetMsgReadedCallback maps back to
    	// extraFollowItems index 2.
    	owner.openColumn(item.type, position + 100);
    }
}
