/*
 * Starts a keyword search from a tapped keyword label: its trimmed text becomes the search name
 * with type "keywords", then exitSearch(true) runs.
 */
package com.obvalin.innervation.fragment;

import android.view.View;
import android.widget.TextView;

final class KeywordClickListener implements View.OnClickListener {

    KeywordClickListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        // The listener must be attached to a TextView, or this cast throws.
        TextView keyword = (TextView)v;
        fragment.searchInfo.searchname = keyword.getText().toString().trim();
        fragment.searchInfo.searchtype = "keywords";
        fragment.exitSearch(true);

    }

    final JobSearchFragment fragment;
}
