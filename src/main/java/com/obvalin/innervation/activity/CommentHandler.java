/*
 * Applies comment-load and comment-post results to the comment screen on the thread that owns this
 * handler. The value of msg.arg1 picks the case: 0 merges a list of comments into the adapter, 11
 * follows a successful post, and 1 shows an error text. After any case it re-enables the comment
 * button, updates the footer and total, stops the list's refresh and load-more, and dismisses the
 * progress dialog.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import java.util.ArrayList;

final class CommentHandler extends Handler {
	final ReadCommentActivity activity;
	
	CommentHandler(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Returns before touching any view when ActivityStack reports the activity as unique.
		if (ActivityStack.getInstance().isUnique(activity)) {
			return;
		}
		
		ViewUtils.setClickable(activity.commentButton, true);
		
		switch (msg.arg1) {
		case 0:
			ArrayList temp = (ArrayList) msg.obj;

			activity.commentAdapter.addComments(temp, activity.loadHotList);
			activity.commentList.setVisibility(View.VISIBLE);
			activity.emptyCommentLayout.setVisibility(View.GONE);

			// If the adapter is still empty after merging, the list is swapped for the empty
			// layout.
			if (activity.commentAdapter.getCount() == 0) {
				activity.commentList.setVisibility(View.GONE);
				activity.emptyCommentLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 11:
			activity.reloadComments();
			activity.content = ""; // 评论完成需要把评论内容清空
			activity.commentDialog.dismiss();
			String okText = activity.getString(R.string.comment_success);
			Toast.makeText(activity, okText, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			String error = (String) msg.obj;
			if (error != null && !error.equals("")) {
				Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			}
			break;
		}

		int count = activity.commentAdapter.getNormalCommentCount();
		// The footer shows only while some comments are loaded and fewer than commentCount exist;
		// for example, 20 of 35 shows it, while 35 of 35 or 0 hides it.
		if (count != 0 && count < activity.commentCount) {
			activity.commentList.mFooterView.show();
		} else {
			activity.commentList.mFooterView.hide();
		}
		activity.setTotalComment();
		activity.commentList.stopRefresh();
		activity.commentList.stopLoadMore();
		activity.dismissProgress();
	}
}
