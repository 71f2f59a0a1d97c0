/*
 * Handles the JSON reply to a CareerTalkActivity request that reports the user's membership state.
 * It re-enables the upgrade button, parses the reply with CutomMadeParser and, on respCode 2000
 * with a body, sets isVip and infoLoaded; every other outcome shows the network error message. The
 * progress indicator is dismissed at the end on every path.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.CutomMadeParser;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class CareerTalkCallback extends AjaxCallback<JSONObject> {

    final CareerTalkActivity activity;

    CareerTalkCallback(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void callback(String url,
            JSONObject json, AjaxStatus status) {
        JSONObject jobject = json;
        // Re-enabled before anything else, so the button is usable again whether the reply is
        // good, bad or null.
        ViewUtils.setClickable(activity.upgradeButton, true);
        if (jobject != null) {
            System.out.println(jobject.toString());
            CutomMadeParser parser = new CutomMadeParser(
                    jobject);
            // Reset first so infoLoaded is true only after a 2000 reply that carries a state; a
            // 2000 reply with a null state leaves it false and does not touch the button's
            // visibility.
            activity.infoLoaded = false;
            if ("2000".equals(parser.getResponse().mHeader.respCode)
                    && parser.getResponse().mBody != null) {
                CutomMadeParser.MyResponseBody body =
                        parser.getResponse().mBody;
                if (body.state != null) {
                    // Only the exact string "0" means not a member; any other non-null state, such
                    // as "1", sets isVip to true.
                    if ("0".equals(body.state)) {
                        activity.isVip = false;
                    } else {
                        activity.isVip = true;
                    }
                    activity.infoLoaded = true;
                    activity.upgradeButton.setVisibility(View.VISIBLE);
                }
            } else {
                activity.upgradeButton.setVisibility(View.VISIBLE);
                activity.showMessage(activity.getResources().getString(
                        R.string.network_error));
            }
        } else {
            activity.upgradeButton.setVisibility(View.VISIBLE);
            activity.showMessage(activity.getResources().getString(
                    R.string.network_error));
        }
        activity.dismissProgress();
    }
}
