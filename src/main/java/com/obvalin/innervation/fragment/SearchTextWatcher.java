/*
 * Keeps the clear button in step with the search text and refreshes suggestions on every change
 * while the search view is expanded.
 */
package com.obvalin.innervation.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

final class SearchTextWatcher implements TextWatcher {

    SearchTextWatcher(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text hides, disables and fully fades the clear button; any text, even spaces
        // alone, brings it back.
        if (s.length() == 0) {
            fragment.clearButton.setVisibility(View.INVISIBLE);
            fragment.clearButton.setEnabled(false);
            ViewHelper.setAlpha(fragment.clearButton, 0.0F);
        } else {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.clearButton.setEnabled(true);
            ViewHelper.setAlpha(fragment.clearButton, 1.0F);
        }
        if (fragment.searchView.isExpanded()){
        	// Suggestions use the field's current text trimmed, so the input "  java " queries
        	// "java".
        	fragment.popupWindow.loadKeys(fragment.searchEditText.getText().toString().trim(), fragment.searchInfo);
        }
    }

    final JobSearchFragment fragment;
}
