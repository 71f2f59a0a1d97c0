/*
 * Connects the suggestion popup to the fragment: a picked suggestion sets the search name and
 * type, then exits search with true.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.view.KeyConnectPopup;

final class SearchSuggestionListener implements KeyConnectPopup.KeySelectListener {

    SearchSuggestionListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onShown() {
    	// The popup opens only while the search view is expanded.
    	if (fragment.searchView.isExpanded()){
    		fragment.popupWindow.showPopup();
    	}
    }

    /**
     * Picks from the job-name list search with type "jobnames"; story picks below use "keywords".
     */
    public final void onKeySelected(String key) {
    	fragment.searchInfo.searchname = key;
    	fragment.searchInfo.searchtype = "jobnames";
        fragment.exitSearch(true);
    }

	@Override
	public void onStorySelected(String key) {
		fragment.searchInfo.searchname = key;
    	fragment.searchInfo.searchtype = "keywords";
        fragment.exitSearch(true);
	}

    final JobSearchFragment fragment;
}
