/*
 * Handles the server reply to a comment submission from JobLectureCommentActivity. onResult parses
 * the text with PraiseParser through ResponseParser. Code "1" shows a success toast, sets
 * RESULT_OK and finishes the activity. Any other code shows the server's msg, and a null code
 * shows the network_error string. onMessage shows the given text instead. Both methods re-enable
 * the submit button and dismiss the progress. Both do nothing at all when isUnique returns true
 * for this activity.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.PraiseParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;
import com.obvalin.innervation.util.ViewUtils;

/**
 * 评论后的回调响应
 */
final class CommentPostCallback extends TextCallback {
	final JobLectureCommentActivity activity;

	CommentPostCallback(JobLectureCommentActivity paramJobLectureCommentActivity) {
		activity = paramJobLectureCommentActivity;
	}

	@Override
	public final void onResult(String paramString) {
		if (!ActivityStack.getInstance().isUnique(activity)) {
			ViewUtils.setEnabled(activity.submitButton, true);
			ResponseObject localResponseObject = ResponseParser
					.parseXmlText(paramString, new PraiseParser());
			String msg;
			if (localResponseObject.code != null) {
				if (localResponseObject.code.equals("1")) {
					activity.dismissProgress();
					Toast.makeText(activity.currentActivity, "发布评论成功",
							Toast.LENGTH_SHORT).show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
					return;
				}
				msg = localResponseObject.msg;
			} else {
				msg = activity.currentActivity.getString(R.string.network_error);
			}

			// An empty message yields no toast; the progress is still dismissed below.
			if (!msg.equals("")) {
				Toast.makeText(activity.currentActivity, msg,
						Toast.LENGTH_SHORT).show();
			}
			activity.dismissProgress();
		}
	}

	@Override
	public final void onMessage(String paramString) {
		if (!ActivityStack.getInstance().isUnique(activity)) {
			ViewUtils.setEnabled(activity.submitButton, true);
			Toast.makeText(activity.currentActivity, paramString,
					Toast.LENGTH_SHORT).show();
			activity.dismissProgress();
		}
	}
}
