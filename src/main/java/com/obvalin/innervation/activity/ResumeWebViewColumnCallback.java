/*
 * Handles the customization-state query started from the page's script interface, then opens the
 * customized-school column through LoginHelper with a type chosen from the returned state.
 */
package com.obvalin.innervation.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.CutomMadeParser;
import com.obvalin.innervation.util.LoginHelper;

import org.json.JSONObject;

/**
 * 查询定制状态后打开学校定制页面：状态"1"时type=1，否则type=0
 */
final class ResumeWebViewColumnCallback extends AjaxCallback<JSONObject> {
    final ResumeWebViewActivity.JavaScriptInterface jsi;

    ResumeWebViewColumnCallback(ResumeWebViewActivity.JavaScriptInterface jsi) {
        this.jsi = jsi;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        // A null json, or a response without respCode "2000" and a body, opens nothing and shows
        // no message, so the tap has no visible effect.
        if (json != null) {
            CutomMadeParser parser = new CutomMadeParser(json);
            if ("2000".equals(parser.getResponse().mHeader.respCode) && parser.getResponse().mBody != null) {
                // Only state "1" selects type=1; any other value, null included, selects type=0,
                // and both paths keep showtype=1.
                if ("1".equals(parser.getResponse().mBody.state)) {
                    new LoginHelper().toColumn(jsi.activity, "CustomizedSchoolActivity?type=1&showtype=1");
                } else {
                    new LoginHelper().toColumn(jsi.activity, "CustomizedSchoolActivity?type=0&showtype=1");
                }
            }
        }
    }
}
