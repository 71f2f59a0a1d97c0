package com.obvalin.innervation.fragment;

import android.view.View;

/**
 * Leaves the edit mode if it is on, else closes the activity.
 */
final class BackClickListener implements View.OnClickListener {
    final CustomizedResultFragment fragment;

    BackClickListener(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0) {
        // In edit mode, back only leaves edit mode; a second press finishes the activity.
        if (fragment.resultAdapter.isEditable()) {
            fragment.resultAdapter.exitEditMode();
        } else {
            fragment.getActivity().finish();
        }
    }
}
