package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.InviteCodeController;

/**
 * Skipping and activating an invite code end the same way.
 */
final class AutoRegisterDialogListener implements InviteCodeController.InviteResultListener {
	
	final AutoRegisterActivity activity;
	AutoRegisterDialogListener(AutoRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSkipped() {
		// onInviteDone runs before finish, while the activity is still open.
		AutoRegisterActivity.onInviteDone(activity);
		activity.finish();
	}

	@Override
	public void onActivated() {
		AutoRegisterActivity.onInviteDone(activity);
		activity.finish();
	}
}
