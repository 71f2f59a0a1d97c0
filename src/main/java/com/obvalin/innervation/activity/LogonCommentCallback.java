/*
 * Parses the server's text reply to a comment submission with a LogonParser. On failure it shows a
 * toast. On success it posts a message with arg1 11 and the new comment count to the activity's
 * writingsHandler. The progress indicator is dismissed on both the result path and the message
 * path.
 */
package com.obvalin.innervation.activity;

import android.os.Message;
import android.widget.Toast;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.util.TextCallback;

final class LogonCommentCallback extends TextCallback {
	final WritingsActivity activity;

	@Override
	public final void onResult(String paramString) {
		// An empty str marks success. A missing code means the reply could not be read, so a fixed
		// network-error text is shown; any code other than "1" shows the server's msg instead.
		String str = "";
		LogonParser localLogonParser = new LogonParser(this.activity);
		ResponseObject localResponseObject = ResponseParser.parseXmlText(
				paramString, localLogonParser);
		if (localResponseObject.code != null) {
			if (!localResponseObject.code.equals("1"))
				str = localResponseObject.msg;
		} else
			str = "网络异常";
		if (!str.equals("")) {
			Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
		} else {
			Message localMessage = new Message();
			// WritingsHandler treats arg1 11 as a comment success: it clears the draft, closes the
			// dialog and updates the count.
			localMessage.arg1 = 11;
			localMessage.obj = localLogonParser.getmCommentCount();
			this.activity.writingsHandler.sendMessage(localMessage);
		}
		this.activity.dismissProgress();
	}

	@Override
	public final void onMessage(String paramString) {
		Toast.makeText(this.activity.currentActivity, paramString, Toast.LENGTH_SHORT).show();
		this.activity.dismissProgress();
	}

	LogonCommentCallback(WritingsActivity paramWritingsActivity) {
		super();
		this.activity = paramWritingsActivity;
	}
}
