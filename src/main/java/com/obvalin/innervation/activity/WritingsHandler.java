/*
 * Dispatches WritingsActivity messages by arg1. Case 0 shows the loaded Writings and resumes a
 * pending collect or comment. Case -1 toasts a server message and marks the article collected when
 * the text says so. Case 1 marks a successful collect, and case 11 closes the comment dialog and
 * updates the count.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.Writings;

final class WritingsHandler extends Handler {
	final WritingsActivity activity;

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.arg1) {
		default:
			break;
		case 0:
			Writings writings = (Writings) paramMessage.obj;
			if (writings != null)
				this.activity.showWritings(writings);
			if (this.activity.pendingText
					.equals("collect")) {
				// Clearing pendingText before the collect thread starts keeps a later case 0 from
				// running it again, so the check at the end dismisses progress.
				this.activity.pendingText = "";
				new Thread(this.activity.new WritingsLoader(
						1)).start();
			} else if (this.activity.pendingText
					.equals("comment")) {
				this.activity.showCommentDialog();
			}
			break;
		case -1:
			// The server's already-collected reply is treated as collected too, so the star turns
			// gray in that case as well.
			if ("已收藏该文章！"
					.equals(paramMessage.obj.toString())) {
				WritingsActivity.markCollected(this.activity);
				this.activity.favoriteButton
						.setBackgroundResource(R.drawable.star_graybg);
			}
			Toast.makeText(this.activity, paramMessage.obj.toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			WritingsActivity.markCollected(this.activity);
			Toast.makeText(this.activity, "收藏成功",
					Toast.LENGTH_SHORT).show();
			this.activity.favoriteButton
					.setBackgroundResource(R.drawable.star_graybg);
			break;
		case 11:
			this.activity.commentText = "";
			this.activity.commentDialog.dismiss();
			// The cast requires obj to be an Integer for this arg1.
			int i = ((Integer) paramMessage.obj).intValue();
			this.activity.setCommentCount(i);
			String str = this.activity.getString(R.string.comment_success);

			Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
		}

		// While pendingText is still "collect", progress stays up for the pending login and
		// collect steps.
		if ((!"collect".equals(this.activity.pendingText))) {
			this.activity.dismissProgress();
		}
	}

	WritingsHandler(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}
}
