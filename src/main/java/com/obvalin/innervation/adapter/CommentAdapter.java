/*
 * Builds the comment list for ReadCommentActivity and runs the "like" action for a comment.
 * Comments are held hot first, then newest. A type label appears only on the first row of each
 * group. PraiseClickListener starts a PraiseTask with a row position. The task sends an
 * isw.praise.comment.add request in the background and posts the result to CommentHandler, which
 * updates the comment and refreshes the list. The task shows the activity's progress dialog while
 * it runs. The adapter, the listener and the handler share the comment list, the activity and
 * currentHolder.
 */
package com.obvalin.innervation.adapter;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ReadCommentActivity;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.CommentInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于构建评论列表
 */
public final class CommentAdapter extends BaseAdapter {

    /**
     * Public list shared with CommentHandler, which edits entries by position after a like
     * succeeds.
     */
    public List<CommentInfo> comments;
    private final int newCode = 0;
    private final int hotCode = 1;
    /**
     * CommentHandler receives PraiseTask results; its arg1 is 0 for success and 1 for failure.
     */
    Handler handler;
    ReadCommentActivity activity;
    LayoutInflater inflater;
	/**
	 * Replaced on each getView call, so it holds the holder of the most recently bound row.
	 * PraiseClickListener and CommentHandler toggle clickability on its praise view.
	 */
	ViewHolder currentHolder;

    /**
     * 构造函数
     * @param context
     */
    public CommentAdapter(ReadCommentActivity context) {
        handler = new CommentHandler(this);
		this.activity = context;
        inflater = LayoutInflater.from(activity);
        comments = new ArrayList<CommentInfo>();
    }

    /**
     * 获取普通评论的数量
     */
    public int getNormalCommentCount() {
        // Counts the comments after the leading run of hot comments. For [hot, hot, new, new, new]
        // the loop stops at i = 2, giving 5 - 2 = 3.
        int count = comments.size();
        int i = 0;
        for (; i < comments.size(); i++) {
            if (comments.get(i).isHotComment) {
                continue;
            }
            break;
        }
        return count - i;
    }

    /**
     * 添加评论数据
     * @param cs 评论数据
     * @param clear 是否清空原数据 
     */
    public void addComments(List<CommentInfo> cs,
            boolean clear) {
        if (cs == null) {
            return;
        }
        for (int i = 0; i < cs.size(); i++) {
            CommentInfo comment = cs.get(i);
            // Before adding, each incoming comment takes its clickable flag from an existing entry
            // it equals, so an already-liked comment stays unclickable after a reload.
            int j = comments.indexOf(comment);
            if (j != -1) {
                comment.clickable = comments.get(j).clickable;
            }
        }
        // The flags are copied before clearing; after the clear there would be no old entries to
        // look up.
        if (clear) {
            comments.clear();
        }
        comments.addAll(cs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		currentHolder = null;
        if (convertView == null) {
            currentHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.readcomment_item, null);
            currentHolder.typeLabel = (TextView) convertView
                    .findViewById(R.id.tvcommenttype_commentitem);
            currentHolder.userName = (TextView) convertView
                    .findViewById(R.id.tvusername_commentitem);
            currentHolder.headPic = (ImageView) convertView
                    .findViewById(R.id.ivheadpic_commentitem);
            currentHolder.content = (TextView) convertView
                    .findViewById(R.id.tvcomment_commentitem);
            currentHolder.releaseTime = (TextView) convertView
                    .findViewById(R.id.tvreleasetime_commentitem);
            currentHolder.praiseCount = (TextView) convertView
                    .findViewById(R.id.tvpraise_commentitem);
            currentHolder.divider = (ImageView) convertView
                    .findViewById(R.id.ivdivider_readcomment_item);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) convertView.getTag();
        }
        CommentInfo comment = comments.get(position);
        // The label shows by default and is hidden when the previous comment has the same hot
        // flag. It therefore shows only on the first hot row and the first newest row.
        String label = (comment.isHotComment) ? "热门评论" : "最新评论";
        currentHolder.typeLabel.setText(label);
        currentHolder.typeLabel.setVisibility(View.VISIBLE);
        if (position > 0) {
            CommentInfo curr = comments.get(position - 1);
            if (comment.isHotComment.equals(curr.isHotComment)) {
                currentHolder.typeLabel.setVisibility(View.GONE);
            }
        }
        String headimage = comment.headimage;
        // A null or empty head image URL uses the default avatar. Otherwise ImageViewLoader loads
        // it under a key made from "content" and the position.
        if (headimage == null || "".equals(headimage)) {
            currentHolder.headPic.setImageResource(R.drawable.user_head_def);
        } else {
            ImageViewLoader.loadImage(currentHolder.headPic, "content" + position, headimage, null);
        }
        currentHolder.userName.setText(comment.username);
        currentHolder.releaseTime.setText(comment.commenttime);
        // A praise count of 0 shows an empty string instead of "0".
        String praiseCount = (comment.praisetimes.toString().equals("0"))? "" : comment.praisetimes.toString();
        currentHolder.praiseCount.setText(praiseCount);
        // A new listener is attached on every bind, so a recycled row always likes the comment at
        // its current position.
        currentHolder.praiseCount.setOnClickListener(new PraiseClickListener(this, position));
        currentHolder.praiseCount.setClickable(comment.clickable);
        // The icon follows the clickable flag: the "on" icon when the comment can still be liked,
        // the "off" icon after a like.
        int resId = (comment.clickable) ? R.drawable.pingjia_bg_on : R.drawable.pingjia_bg_off;
        Drawable rightDraw = inflater.getContext().getResources().getDrawable(resId);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示。
        rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
        currentHolder.praiseCount.setCompoundDrawables(rightDraw, null, null, null);
        currentHolder.content.setText(comment.content);
        // The divider is hidden on the last row only.
        int showDivider = (position == comments.size() - 1) ? View.GONE : View.VISIBLE;
        currentHolder.divider.setVisibility(showDivider);
        return convertView;
    }

    /**
     * Sends the like request off the main thread. The comment index is params[0], and exactly one
     * message is sent to the handler unless ActivityStack reports the activity as unique.
     */
    final class PraiseTask extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.showProgress(activity.getResources().getString(R.string.get_info));
        }

        @Override
        protected Void doInBackground(Integer... params) {
            final CommentInfo comment = comments.get(params[0]);
            String requestXML;
            RequestObject req = new RequestObject();
            req.method = "isw.praise.comment.add";
            req.map.put("commentid", comment.id);
            requestXML = RequestBuilder.build(req);
            String msg = null;
            Message message = new Message();
            // arg1 starts at 1 (failure) and is switched to 0 only when the response code is "1".
            message.arg1 = 1;
            LogonParser parser = new LogonParser(activity);
            try {
                ResponseObject resp = ResponseParser.fetchXml(requestXML, parser);
                // When ActivityStack reports the activity as unique, the task returns without
                // sending a message.
                if (ActivityStack.getInstance().isUnique(activity)) {
                    return null;
                }
                if (resp.code != null) {
                    if (resp.code.equals("1")) {
                        // 清除当前error消息
                        msg = null;
                        // On success obj carries the comment index, which CommentHandler reads
                        // back as an Integer.
                        message.obj = params[0];
                        message.arg1 = 0;
                    } else {
                        msg = resp.msg;
                    }
                } else {
                    // A response without a code is reported with the network error string.
                    msg = inflater.getContext().getString(R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ActivityStack.getInstance().isUnique(activity)) {
                    return null;
                }
                msg = inflater.getContext().getString(R.string.network_error);
            }
            // An error text replaces obj. On success msg is null, so the index stays in obj.
            if (msg != null) {
                message.obj = msg;
            }
            handler.sendMessage(message);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed whether or not a message was sent.
            activity.dismissProgress();
        }
    }

    final class ViewHolder {
        TextView typeLabel;
        TextView userName;
        TextView content;
        TextView releaseTime;
        TextView praiseCount;
        ImageView headPic;
        ImageView divider;
    }
}
