/*
 * Runs on the main thread and applies PraiseTask results to CommentAdapter. It first makes
 * currentHolder's praise view clickable again. On success it marks the comment as liked and raises
 * its count. On failure it shows the returned message through ReadCommentActivity.
 */
package com.obvalin.innervation.adapter;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.activity.ReadCommentActivity;
import com.obvalin.innervation.model.CommentInfo;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

/**
 * 用于接收点赞异步任务返回的消息
 *
 */
final class CommentHandler extends Handler {
    final CommentAdapter adapter;

    CommentHandler(CommentAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing is done when ActivityStack reports the adapter's activity as unique.
        if(ActivityStack.getInstance().isUnique(adapter.activity)) {
            return;
        }
        ViewUtils.setClickable(adapter.currentHolder.praiseCount, true);
        switch (msg.arg1) {
        case 0:
            //点赞成功
            int position = (Integer) msg.obj;
            CommentInfo comment = adapter.comments.get(position);
            comment.clickable = false;
            comment.praisetimes++;
            // A like triggers a full reload when at least 15 newest comments are listed and this
            // comment reaches 30 likes. For example, 15 newest comments and a count going from 29
            // to 30 call reloadComments.
            if (adapter.getNormalCommentCount() >= 15
                    && comment.praisetimes >= 30) {
                adapter.activity.reloadComments();
            }
            adapter.notifyDataSetChanged();
            break;
        case 1:
            //点赞失败
            String msgContent = (String) msg.obj;
            // Null or empty error text is not shown.
            if (msgContent != null && !msgContent.equals("")) {
                ((ReadCommentActivity) adapter.inflater.getContext()).showMessage(msgContent);
            }
            break;
        default:
        }
    }
}
