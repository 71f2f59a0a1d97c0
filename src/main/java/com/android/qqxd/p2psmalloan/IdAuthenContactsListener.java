/*
 * Starts the contacts picker for a result when clicked; request code 13 comes back with the reply
 * to the identity activity's onActivityResult, marking where it came from.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;

final class IdAuthenContactsListener implements View.OnClickListener {
	final IdAuthenActivity_qqxd activity;
	
	IdAuthenContactsListener(IdAuthenActivity_qqxd activityPtr) {
		activity = activityPtr;
	}

	@Override
	public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ContactsForMobileListActivity.class), 13);
    }

}
