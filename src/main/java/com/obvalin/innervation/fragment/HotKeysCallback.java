/*
 * Receives the hot-search-keys JSON reply and parses it with JobSearchHotKeysParser. When the
 * header code is "2000" and the key list is present, it passes the list to the fragment for
 * display.
 */
package com.obvalin.innervation.fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.parser.JobSearchHotKeysParser;
import com.obvalin.innervation.util.ActivityStack;

import java.util.ArrayList;

import org.json.JSONObject;

final class HotKeysCallback extends AjaxCallback {

    HotKeysCallback(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void callback(String url, Object object, AjaxStatus ajaxstatus) {
        JSONObject result = (JSONObject) object;
        // Nothing is parsed when ActivityStack reports the host activity as unique; the cast
        // expects the host to be a BaseActivity.
        if (ActivityStack.getInstance().isUnique((BaseActivity) fragment.getActivity())) {
            return;
        }
        // A null reply, any other code, or a null list leaves the fragment untouched.
        if (result != null) {
            String message = "dev hotkeys re===" + result.toString();
            JobSearchHotKeysParser parser = new JobSearchHotKeysParser(result);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                ArrayList keys = ((JobSearchHotKeysParser.MyResponseBody) parser.getResponse().mBody).hotsearchkeys;
                if (keys != null) {
                    String sizeMessage = "hotkey list =" + keys.size();
                    fragment.showHotKeys(keys);
                }
            }
        }
    }

    final JobSearchFragment fragment;
}
