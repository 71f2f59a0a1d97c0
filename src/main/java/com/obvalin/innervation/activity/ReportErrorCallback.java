/*
 * Handles the reply to an error report. Code 2000 shows a success message, finishes
 * ReportErrorMsgActivity and deletes the current user's REM_ image from
 * AppConstants.imageDirectory if it exists. Any other code shows the server description, falling
 * back to a network error when that is empty; a null JSON reply also shows the network error.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ReportErrorMsgParser;
import com.obvalin.innervation.session.AppConstants;

import java.io.File;

import org.json.JSONObject;

final class ReportErrorCallback extends AjaxCallback<JSONObject> {
	final ReportErrorMsgActivity activity;

	ReportErrorCallback(ReportErrorMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(String url, JSONObject json, AjaxStatus status) {
		JSONObject jsonObj = json;

		if (jsonObj != null) {
			System.out.println(jsonObj.toString());
			
			String msg = "zwzre==" +jsonObj.toString();
			
			ReportErrorMsgParser parser = new ReportErrorMsgParser(jsonObj);
			
			if ("2000".equals(parser.getResponse().mHeader.respCode)) {
				activity.showMessage("提交成功！");
				// finish() does not stop this method, so the image cleanup below still runs.
				activity.finish();
				
				// For example, user 42 gives imageDirectory followed by REM_42.jpg.
				String errorImageFilePath = AppConstants.imageDirectory
						+ "REM_" + AppConstants.currentUserId + ".jpg";
				activity.imageFile = new File(errorImageFilePath);
				if (activity.imageFile.exists()) {
					activity.imageFile.delete();
				}
				
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					activity.showMessage(parser.getResponse().mHeader.respDesc);
					// Returning here keeps the generic network error from replacing the server's
					// description.
					return;
				}

				activity.showMessage(activity.getResources().getString(
						R.string.network_error));
			}
		} else {
			activity.showMessage(activity.getResources().getString(
					R.string.network_error));
		}
	}
}
