/*
 * Asks the server for the current user's VIP status and passes it to a callback. Constructing the
 * object shows a loading indicator and starts the request on a background task, so no other call
 * is needed. Results are applied only while the activity is still in ActivityStack. The progress
 * indicator is dismissed at the end while dismissOnDone is true, which the constructor sets.
 */
package com.obvalin.innervation.util;

import android.os.AsyncTask;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.GetMemberVip;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;

public final class MemberVipChecker {
    public MemberVipChecker(BaseActivity baseActivity, VipCallback callback) {
        this.activity = baseActivity;
        this.dismissOnDone = true;
        this.callback = callback;
        this.activity.showLoading();
        new VipCheckTask().execute(new Void[0]);
    }

    public interface VipCallback {
        void onVipResolved(String vipStatus);
    }

    public final class VipCheckTask extends AsyncTask {
        private Boolean queryVip() {
            boolean result = false;

            RequestObject requestInfo = new RequestObject();
            requestInfo.appkey = "YOUR_APP_KEY";
            // The request carries a method name and the current user id; RequestBuilder turns it
            // into the parameter string passed to fetchXml.
            requestInfo.method = "isw.user.get";
            requestInfo.map.put("userid", AppConstants.currentUserId);

            String requestParams = RequestBuilder.build(requestInfo);
            this.parser = new GetMemberVip();
            try {
                ResponseObject respObj = ResponseParser.fetchXml(requestParams, this.parser);
                // !isUnique means the activity is still in the stack, and only then is the
                // response read. Code "1" means VIP, and a null code records the network error
                // text. Any other code leaves result false with no error set.
                if (!ActivityStack.getInstance().isUnique(activity))
                    if (respObj.code != null) {
                        if (respObj.code.equals("1")) {
                            result = true;
                        }
                    } else if (!ActivityStack.getInstance().isUnique(activity)) {
                        this.errorMessage = activity.getResources().getString(R.string.network_error);
                    }
            } catch (Exception e) {
                // Any failure of the request or of parsing is recorded as a network error while
                // the activity still exists.
                e.printStackTrace();
                if (!ActivityStack.getInstance().isUnique(activity)) {
                    this.errorMessage = activity.getResources().getString(R.string.network_error);
                }
            }
            return result;
        }

        @Override
        protected final Object doInBackground(Object... args) {
            // Runs off the main thread; the returned Boolean arrives in onPostExecute.
            return queryVip();
        }

        @Override
        protected final void onPostExecute(Object result) {
            Boolean isVip = (Boolean)result;

            super.onPostExecute(isVip);
            if (!ActivityStack.getInstance().isUnique(activity)) {
                // For a VIP, the first entry of the parsed data list supplies the vip value, which
                // is stored in HomeFragment.userInfo before the callback receives it.
                if (isVip) {
                    GetMemberVip.MemberVip vip = (GetMemberVip.MemberVip)parser.mRespObj.dataList.get(0);
                    HomeFragment.userInfo.vip = vip.vip;
                    callback.onVipResolved(vip.vip);
                } else {
                    // For a non-VIP, a recorded network error is shown first; without one, the
                    // server's own message from the parsed response is shown.
                    if (this.errorMessage != null && !this.errorMessage.equals("")) {
                        activity.showMessage(errorMessage);
                    } else if (!isVip) {
                        activity.showMessage(parser.mRespObj.msg);
                    }
                }
            }

            // dismissOnDone is set true by the constructor, so the indicator is hidden even when
            // the activity has gone or the query failed.
            if (dismissOnDone) {
                activity.dismissProgress();
            }
        }

        private GetMemberVip parser;
        private String errorMessage;
    }

    BaseActivity activity;
    boolean dismissOnDone;
    VipCallback callback;
}
