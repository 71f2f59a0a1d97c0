/*
 * Handles a choice from a picker dialog by showing the chosen name in the activity's
 * permissionView. It then sets practice.author to "1" when the choice equals the activity's
 * allText, and to "0" otherwise.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class AuthorNameCallback implements PickerDialog.SelectListener {
	final PermissionClickListener owner;

	@Override
	public final void onSelect(Object paramObject) {
		String name = (String) paramObject;
		this.owner.activity.permissionView.setText(name);
		if (name.equals(this.owner.activity.allText))
			this.owner.activity.practice.author = "1";
		else
			this.owner.activity.practice.author = "0";
	}

	AuthorNameCallback(PermissionClickListener paramPermissionClickListener) {
		this.owner = paramPermissionClickListener;
	}
}
