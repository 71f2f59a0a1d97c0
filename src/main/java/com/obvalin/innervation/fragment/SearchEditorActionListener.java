package com.obvalin.innervation.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvalin.innervation.R;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    SearchEditorActionListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Only IME_ACTION_SEARCH from the search field is consumed. Blank or whitespace-only text is
        // swallowed with no search; other actions return false.
        if (textview.getId() == R.id.etSearch_job_search && i == EditorInfo.IME_ACTION_SEARCH) {
            String name = fragment.searchEditText.getText().toString().trim();
            if (!"".equals(name)) {
            	fragment.searchInfo.searchname = name;
            	fragment.searchInfo.searchtype = "keywords";
                fragment.exitSearch(true);
            }
            return true;
        } else {
            return false;
        }
    }

    final JobSearchFragment fragment;
}
