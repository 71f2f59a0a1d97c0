/*
 * Parses the customized school list reply. When the response code is "2000" and a body is present,
 * it stores the received universities in the fragment, appends them to the local list and
 * refreshes the result view. A null reply shows the network error toast instead.
 */
package com.obvalin.innervation.fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.CustomizedSchoolParser;
import com.obvalin.innervation.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles the response carrying the customized school list.
 */
final class CustomizedSchoolCallback extends AjaxCallback<JSONObject> {
    final CustomizedResultFragment fragment;

    CustomizedSchoolCallback(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // Checks the fragment class's static activity, not this fragment's own host. Either early
        // return here, or the one below, skips runPendingTasks and leaves schoolLayout as it was.
        if (!ViewUtils.isActivityAlive(CustomizedResultFragment.activity)) {
            return;
        }
        if (json != null) {
            System.out.println(json.toString());
            CustomizedSchoolParser parser = new CustomizedSchoolParser(
                                json);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                if (parser.getResponse().mBody != null) {
                    if (ViewUtils.isActivityDead(fragment.getActivity())) {
                        return;
                    }
                    if (((CustomizedSchoolParser.MyResponseBody) parser.getResponse().mBody).universityList != null) {
                        fragment.networkList = ((CustomizedSchoolParser.MyResponseBody) parser
                                            .getResponse().mBody).universityList;
                        // The received list is appended, so localList keeps whatever entries it
                        // already held.
                        fragment.localList.addAll(fragment.networkList);
                    } else {
                        // A missing list leaves localList untouched, but the adapter and result
                        // view are still refreshed.
                        fragment.networkList = new ArrayList<>();
                    }
                    fragment.resultAdapter.notifyDataSetChanged();
                    fragment.refreshResultView();
                }
            }
        } else {
            fragment.showNetworkError();
        }
        // Reached for a null reply and for any response code, so DialogDismissTask is posted and
        // the school layout is enabled again after every outcome that did not return early.
        fragment.runPendingTasks();
        ViewUtils.setEnabled(fragment.schoolLayout, true);
    }
}
