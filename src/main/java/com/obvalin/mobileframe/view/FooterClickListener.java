/*
 * Starts loading more items in the owning XListView when the footer is clicked.
 */
package com.obvalin.mobileframe.view;

import android.view.View;

//底部点击监听
final class FooterClickListener implements View.OnClickListener{
	final XListView list;
	FooterClickListener(XListView list){
		this.list = list;
	}
	@Override
	public void onClick(View v) {
			list.startLoadMore();
	}
}
