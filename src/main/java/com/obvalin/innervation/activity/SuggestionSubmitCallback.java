/*
 * Handles the reply to a suggestion submission. Both callbacks act only when ActivityStack reports
 * the activity as not unique; they then re-enable the submit button and dismiss the progress
 * indicator. onResult parses the XML reply with a RecordParser, and onMessage shows the given
 * message.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.RecordParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.connection.ResponseParser;

final class SuggestionSubmitCallback extends TextCallback {

    final SuggestionActivity activity;

    SuggestionSubmitCallback(SuggestionActivity activity) { this.activity = activity; }

    @Override
    public final void onResult(String result) {
        if (!ActivityStack.getInstance().isUnique(activity.currentActivity)) {
            ViewUtils.setClickable(activity.submitButton, true);
            String errorString = "";
            ResponseObject responseObject = ResponseParser.parseXmlText(
                    result, new RecordParser());
            // A null code counts as a network failure; code "1" is success, and any other code
            // shows the server's msg.
            if (responseObject.code != null) {
                if (!responseObject.code.equals("1")) {
                    errorString = responseObject.msg;
                }
            } else {
                errorString = "网络异常";
            }
            // Success is decided by an empty errorString, so a non-"1" code with an empty msg also
            // shows thanks, resets the rating grid and clears the text.
            if (!errorString.equals("")) {
                Toast.makeText(activity,
                        errorString, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "谢谢您的反馈！",
                        Toast.LENGTH_SHORT).show();
                activity.initRatingGrid();
                activity.contentEdit.setText("");
            }
            activity.dismissProgress();
        }
    }

    @Override
    public final void onMessage(String message) {
        if (!ActivityStack.getInstance().isUnique(activity.currentActivity)) {
            ViewUtils.setClickable(activity.submitButton, true);
            Toast.makeText(activity.currentActivity,
                    message, Toast.LENGTH_SHORT).show();
            activity.dismissProgress();
        }
    }

}
