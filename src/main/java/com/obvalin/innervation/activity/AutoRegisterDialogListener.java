/*
 * Closes registration once the invite-code step ends, whether the code was skipped or activated:
 * both paths ask ActivityStack to finish LogonActivity and then finish this activity.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.view.InviteCodeController;

final class AutoRegisterDialogListener implements InviteCodeController.InviteResultListener {
	
	final AutoRegisterActivity activity;
	AutoRegisterDialogListener(AutoRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSkipped() {
		// The login screens close before this one.
		ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
		activity.finish();
	}

	@Override
	public void onActivated() {
		ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
		activity.finish();
	}
}
