/*
 * Handles the response to a request made from the membership page's JavaScript interface. It opens
 * the customized school column with a type chosen from the body's state. Only respCode "2000" with
 * a non-null body leads anywhere; a null JSON or any other code ends silently with no message.
 */
package com.obvalin.innervation.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.CutomMadeParser;
import com.obvalin.innervation.util.LoginHelper;

import org.json.JSONObject;

final class MembershipDescribeJsCallback extends AjaxCallback<JSONObject> {

    final MembershipDescribeActivity.JavaScriptInterface jsInterface;

    MembershipDescribeJsCallback(MembershipDescribeActivity.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        if (json != null) {
            CutomMadeParser cutomMadeParser = new CutomMadeParser(json);
            if ("2000".equals(cutomMadeParser.getResponse().mHeader.respCode) && cutomMadeParser.getResponse().mBody != null) {
                // A state of "1" gives type=1, and any other value, including null, gives type=0.
                // Both keep showtype=1.
                if ("1".equals(cutomMadeParser.getResponse().mBody.state)) {
                    new LoginHelper().toColumn(jsInterface.activity.currentActivity, "CustomizedSchoolActivity?type=1&showtype=1");
                } else {
                    new LoginHelper().toColumn(jsInterface.activity.currentActivity, "CustomizedSchoolActivity?type=0&showtype=1");
                }
            }
        }
    }
}
