/*
 * Handles the server's text reply after a comment is posted on an article. The XML body is parsed
 * through LogonParser via ResponseParser, and a code of "1" counts as success. Success closes the
 * comment dialog, updates the count taken from the parser and makes the add-comment button
 * clickable again. Any other code shows the server message, and a missing code shows a
 * network-error text.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;
import com.obvalin.innervation.util.ViewUtils;

final class ArticleCommentCallback extends TextCallback {
	final ArticleDetailActivity activity;
	
	ArticleCommentCallback(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String response) {
		// An empty string marks success; any non-empty value is the message to show.
		String errorMessage = "";
		
		LogonParser parser = new LogonParser(activity);
		ResponseObject mResponse = ResponseParser.parseXmlText(response, parser);
		
		if(ActivityStack.getInstance().isUnique(activity)) 
			return;
		
		if (mResponse.code != null) {
			if(!mResponse.code.equals("1")) {
				errorMessage = mResponse.msg;
			}
		} else {
			errorMessage = "网络异常";
		}
		
		if (!errorMessage.equals("")) {
			activity.showMessage(errorMessage);
		} else {
			activity.commentDialog.dismiss();
			ArticleDetailActivity.updateCommentCount(activity, String.valueOf(parser.getmCommentCount()));
			activity.showToastRes(R.string.comment_success);
			ViewUtils.setClickable(activity.addCommentButton, true);
		}
		activity.dismissProgress();
	}
	
	@Override
	public void onMessage(String message) {
		activity.showToastRes(-1);
		activity.dismissProgress();
	}
}
