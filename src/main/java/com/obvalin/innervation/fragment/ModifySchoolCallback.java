/*
 * Handles the server reply to a school change made on CustomizedResultFragment. A "2000" code
 * swaps in CustomizedSuccessFragment, and its "who" argument depends on isBack. Any other code
 * shows the server's message, or a generic network error when that message is empty. After any
 * reply that reaches a live activity, the fragment's pending tasks run and the school text becomes
 * clickable again.
 */
package com.obvalin.innervation.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ModifyCustomizedSchoolParser;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

/**
 * 修改定制学校的返回：成功后显示定制成功界面（订购后为"sub"，修改定制为"result"）
 */
final class ModifySchoolCallback extends AjaxCallback<JSONObject> {
    final CustomizedResultFragment fragment;
    private final boolean isBack;

    ModifySchoolCallback(CustomizedResultFragment fragment, boolean isBack) {
        this.fragment = fragment;
        this.isBack = isBack;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // When the activity is gone the method returns here, so the pending tasks do not run and
        // clickSchoolText stays unclickable.
        if (!ViewUtils.isActivityAlive(CustomizedResultFragment.activity)) {
            return;
        }
        if (json != null) {
            ModifyCustomizedSchoolParser parser = new ModifyCustomizedSchoolParser(json);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                CustomizedSuccessFragment successFragment = new CustomizedSuccessFragment();
                Bundle b = new Bundle();
                b.putString("who", isBack ? "sub" : "result");
                successFragment.setArguments(b);
                FragmentTransaction transaction = CustomizedResultFragment.activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.custom_activity_view, successFragment);
                transaction.commit();
            } else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                fragment.showToast(parser.getResponse().mHeader.respDesc);
            } else {
                fragment.showNetworkError();
            }
        } else {
            // A null json means the request itself failed, so there is no header to read.
            fragment.showNetworkError();
        }
        // This runs on every path below the activity check, failures included, so the user can tap
        // the school text again.
        fragment.runPendingTasks();
        ViewUtils.setClickable(fragment.clickSchoolText, true);
    }
}
