/*
 * Empties the search field and puts the caret at the start; setSelection(0) is valid because the
 * text is now empty.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {

    ClearTextClickListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        fragment.searchEditText.getText().clear();
        fragment.searchEditText.setSelection(0);
    }

    final JobSearchFragment fragment;
}
