/*
 * On a long press of BigPicActivity's image, hides the popup's first button, sets its second as
 * the save button and shows it at picView.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class SaveImageLongClick implements View.OnLongClickListener {
	
	final BigPicActivity activity;
	
	SaveImageLongClick(BigPicActivity a) {
		activity = a;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.savePopup.hideFirstButton();
		activity.savePopup.setSecondButton("保存到手机",
				new SaveImageClick(this));
		activity.savePopup.showAt(activity.picView);
		// Returning true consumes the long press, so no click is delivered after it.
		return true;
	}
}
