/*
 * Extends the clear-button watcher to show a carrier label next to the phone field. Only an entry
 * of exactly 11 characters is checked against three prefix patterns. Any other length clears the
 * label.
 */
package com.obvalin.innervation.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.obvalin.innervation.util.ClearVisibilityWatcher;

final class EditBasicInfoPhoneWatcher extends ClearVisibilityWatcher {
	final EditBasicInfoActivity activity;

	EditBasicInfoPhoneWatcher(EditBasicInfoActivity editbasicinfoactivity,
			EditText edittext, View view) {
		super(edittext, view);
		activity = editbasicinfoactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		super.afterTextChanged(editable);
		if (editable.length() == 11) {
			String s = editable.toString();
			Object obj;
			// Patterns are tried in order and the first match wins. 13812345678 matches the first,
			// and a number that matches none, or that holds non-digits, gets an empty label.
			if (s.matches("^((13[4-9])|(147)|(15[0-2,7-9])|(18[2-4,7-8]))\\d{8}$"))
				obj = "（移动）";
			else if (s.matches("^((13[0-2])|(145)|(15[5-6])|(186))\\d{8}$"))
				obj = "（联通）";
			else if (s.matches("^((133)|(153)|(18[0,9]))\\d{8}$"))
				obj = "（电信）";
			else
				obj = "";
			activity.carrierText.setText(((CharSequence) (obj)));
		} else {
			activity.carrierText.setText("");
		}
	}
}
