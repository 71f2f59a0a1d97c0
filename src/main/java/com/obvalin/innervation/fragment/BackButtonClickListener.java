/*
 * Decides what the search screen's back button does, in order: an open suggestion popup is only
 * dismissed; otherwise, with searchActive set, the keyboard is hidden and the activity finishes,
 * and with it clear exitSearch(false) runs.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {

    BackButtonClickListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
    	if(fragment.popupWindow.isShowing()){
    		fragment.popupWindow.dismiss();
    		return;
    	}
        if (fragment.searchActive) {
        	fragment.hideKeyboard();
        	fragment.getActivity().finish();
        } else {
            fragment.exitSearch(false);
        }

    }

    final JobSearchFragment fragment;
}
