/*
 * Acts on CheckBindManager results only while HomeFragment is HomePageActicvity's current page. A
 * bound result starts the account helper's bind flow with request code 3, and an unbound one calls
 * openShareFriends.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.util.CheckBindManager;

final class PageVisibilityListener implements CheckBindManager.BindListener {
	final HomeFragment owner;
	PageVisibilityListener(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onBound() {
		if(HomePageActicvity.isCurrentFragment(HomeFragment.class)) {
			owner.accountHelper.startBindForResult(3);
		}
	}
	
	@Override
	public final void onUnbound() {
		if(HomePageActicvity.isCurrentFragment(HomeFragment.class)) {
			owner.openShareFriends();
		}
	}
}
