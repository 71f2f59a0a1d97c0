/*
 * Save button of BigPicActivity's popup: writes the shown bitmap through BigPicActivity.saveBitmap
 * and shows the saved file's absolute path as a long toast.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class SaveImageClick implements View.OnClickListener {
		final SaveImageLongClick parent;
		
		SaveImageClick(SaveImageLongClick p) {
			parent = p;
		}

		@Override
		public void onClick(View v) {
			// A null picture, or a null file returned by saveBitmap, skips the toast without any
			// message.
			if (parent.activity.picture != null) {

				File file = BigPicActivity.saveBitmap(parent.activity, parent.activity.picture);
                if (file != null) {
                    Toast.makeText(parent.activity.currentActivity,
                            "图片已经保存到：" + file.getAbsolutePath(),
                            Toast.LENGTH_LONG)
                            .show();
                }
			}

			// The popup is dismissed on every path, saved or not.
			parent.activity.savePopup.popup.dismiss();
		}
	}
