/*
 * Parses AddRecordActivity's submit reply with PlanPaser via ResponseParser and derives one
 * message. The message is the server msg for a code other than "1", a network error text for a
 * null code, or empty on success. An empty message marks success: it sets AppConstants.testMode,
 * shows an add toast and finishes the activity. The progress indicator is dismissed on both paths.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.PlanPaser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.TextCallback;

/**
 * 响应内容处理
 */
final class RecordSubmitResponseHandler extends TextCallback
{
    final AddRecordActivity activity ;
    
    RecordSubmitResponseHandler(AddRecordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onResult(String result)
    {
        String errorCode = "";
        ResponseObject resObj = ResponseParser.parseXmlText(result,
                new PlanPaser());

        if (resObj.code != null)
        {
            if (!resObj.code.equals("1"))
            {
                errorCode = resObj.msg;
            }
        } else
        {
            errorCode = "网络异常";
        }
        if (!errorCode.equals(""))
        {
             Toast.makeText(activity,
                    errorCode, Toast.LENGTH_SHORT)
                    .show();
        }
        else
        {
            // testMode is a static field, so setting it here changes its value for every reader in
            // the process from now on.
            AppConstants.testMode=true;
            Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        activity.dismissProgress();
    }
    
    @Override
    public void onMessage(String message)
    {
        Toast.makeText(activity.currentActivity, message, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }
}
