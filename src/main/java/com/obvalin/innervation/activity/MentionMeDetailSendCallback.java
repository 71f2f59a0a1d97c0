/*
 * Receives the reply to sending a mention message. The XML text is parsed into a code; a failure
 * is shown in a toast, and a success is added locally as a new row without reloading the
 * conversation. Both paths re-enable the publish button and dismiss progress, unless ActivityStack
 * reports isUnique for the activity, in which case nothing is touched.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.MentionMeDetailInfo;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.MentionMeParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;
import com.obvalin.innervation.util.ViewUtils;

final class MentionMeDetailSendCallback extends TextCallback {

    final MentionMeDetailActivity activity;

    MentionMeDetailSendCallback(MentionMeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String method) {
        if (ActivityStack.getInstance().isUnique(activity.currentActivity)) {
            return;
        }
        ViewUtils.setEnabled(activity.publishButton ,true);

        // An empty err marks success; any non-empty text is shown as the failure.
        String err = "";
        MentionMeParser mentionmeparser = new MentionMeParser();
        ResponseObject res = ResponseParser.parseXmlText(method,
                mentionmeparser);
        // 封装请求失败的处理
        if (res.code != null) {
            // Code "1" means success and any other code takes the server's msg. A missing code
            // means no reply could be parsed, which gives the fixed network-error text.
            if (!res.code.equals("1")) {
                err = res.msg;
            }
        } else {
            err = "网络异常";
        }
        if (!err.equals("")) {
            Toast.makeText(activity.getApplicationContext(),
                    err,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Builds the row locally from the current user id, the activity's userName, the typed
            // text and the send time the parser read from the reply.
            MentionMeDetailInfo item = new MentionMeDetailInfo();
            item.userId = AppConstants.currentUserId;
            item.userName = activity.userName;
            // Read before the input is cleared below, so the row keeps the text that was sent.
            item.content = activity.messageInput.getText().toString();
            item.dateTime = mentionmeparser.getStrSendTime();
            activity.details.add(item);
            activity.detailAdapter
                    .notifyDataSetChanged();
            // getCount() - 1 scrolls to the last row, which is the one just added.
            activity.listView.setSelection(
                    activity.listView.getCount() - 1);
            activity.messageInput.setText("");
            Toast.makeText(activity.getApplicationContext(), "信息发送成功",
                    Toast.LENGTH_SHORT).show();
        }
        activity.dismissProgress();
    }

    @Override
    public final void onMessage(String err) {
        // Error path for failures reported as a plain message: the text goes straight to a toast
        // with no parsing.
        if (ActivityStack.getInstance().isUnique(activity.currentActivity)) {
            return;
        }
        ViewUtils.setEnabled(activity.publishButton ,true);
        Toast.makeText(activity.currentActivity, err,
                Toast.LENGTH_SHORT)
                .show();
        
        activity.dismissProgress();
    }
}
