/*
 * Fetches the enterprise detail in the background and reports back to the activity's
 * companyDetailHandler. The thread builds an isw.ent.detail request from the activity's entId and
 * the current user id, then sends it as XML through ResponseParser with a CompanyParser. On
 * success it stores the first parsed CompanyInfo on the activity and sends a message with no text.
 * Failures put an error text in msg.obj instead, so the receiver must use companyInfo, not the
 * message, to detect success.
 */
package com.obvalin.innervation.activity;

import android.os.Message;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.CompanyInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.CompanyParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;

final class CompanyDetailThread extends Thread {
    CompanyDetailThread(EnterpriseHomeActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void run()
    {
        RequestObject request = new RequestObject();
        request.method = "isw.ent.detail";
        request.map.put("entid", this.activity.entId);
        request.map.put("userid", AppConstants.currentUserId);

        String reqXml = RequestBuilder.build(request);
        CompanyParser parser = new CompanyParser();
        // The message is obtained before the request so every branch that reaches the end sends
        // the same object.
        Message msg = this.activity.companyDetailHandler.obtainMessage();
        try {
            ResponseObject response = ResponseParser.fetchXml(reqXml, parser);
            // If ActivityStack reports isUnique for the activity, the thread returns and sends no
            // message.
            if (ActivityStack.getInstance().isUnique(this.activity))
                return;
            // Code "1" with at least one result is the only success path; an empty list gets a
            // fixed error text, and any other code passes on the server's own msg.
            if (response.code != null) {
                if (response.code.equals("1")) {
                    if (response.dataList != null && response.dataList.size() > 0) {
                        this.activity.companyInfo = ((CompanyInfo) response.dataList.get(0));
                    } else {
                        msg.obj = "网络异常";
                    }
                } else {
                    msg.obj = response.msg;
                }
            } else {
                // A null code is handled like a network failure, after the same isUnique check as
                // above.
                if (ActivityStack.getInstance().isUnique(this.activity)) {
                    return;
                }
                msg.obj = activity.getResources().getString(R.string.network_error);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (ActivityStack.getInstance().isUnique(this.activity))
                return;
            msg.obj = activity.getResources().getString(R.string.network_error);
        }

        // companyInfo is assigned before this send, so the handler can read it once the message
        // arrives.
        msg.sendToTarget();
    }

    final EnterpriseHomeActivity activity;
}
