/*
 * Handles the text reply of the login check made before commenting, parsing it with LogonParser.
 */
package com.obvalin.innervation.activity;

import android.os.Message;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;
import com.obvalin.innervation.util.ViewUtils;

final class LogonCallback extends TextCallback {
	final ReadCommentActivity activity;
	
	LogonCallback(ReadCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result) {
		String message = "";
		ResponseObject responseObject = ResponseParser.parseXmlText(result, new LogonParser(activity));

		// Nothing is shown when ActivityStack reports the activity as unique. A null code yields
		// the network-error text, and any code other than 1 shows the server's msg. With no
		// message, arg1 11 goes to the comment handler, which reloads comments, clears the draft
		// and re-enables the button.
		if (!ActivityStack.getInstance().isUnique(activity)) {
			if (responseObject.code != null) {
				if (!responseObject.code.equals("1")) {
					message = responseObject.msg;
				}
			} else {
				message = "网络异常";
			}

			if (!message.equals("")) {
				activity.showMessage(message);
			} else {
				Message msg = new Message();
				msg.arg1 = 11;
				activity.commentHandler.sendMessage(msg);
				ViewUtils.setClickable(activity.commentButton, true);
			}

			activity.dismissProgress();
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToastRes(-1);
		activity.dismissProgress();
	}
}
