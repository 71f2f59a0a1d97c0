/*
 * On a search button tap, refreshes suggestions from the trimmed field text when the search view
 * is expanded, then always turns search mode on.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {

    SearchButtonClickListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
    	if (fragment.searchView.isExpanded()){
    		fragment.popupWindow.loadKeys(fragment.searchEditText.getText().toString().trim(), fragment.searchInfo);
    	}
        fragment.setSearchMode(true);
    }

    final JobSearchFragment fragment;
}
