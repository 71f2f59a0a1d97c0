/*
 * Checks the career products order state reply. When it reports state "1" under response code
 * "2000", the fragment is marked changed and modifySchool runs; any other reply starts
 * orderCareerProducts instead and clears changed.
 */
package com.obvalin.innervation.fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.IsOrderCareerProducts;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

/**
 * Handles the response of the career products order state query.
 */
final class OrderStateCallback extends AjaxCallback<JSONObject> {
    final CustomizedResultFragment fragment;

    OrderStateCallback(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see com.androidquery.callback.AbstractAjaxCallback#callback(java.lang.String,
     *      java.lang.Object, com.androidquery.callback.AjaxStatus)
     */
    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // Stops silently when the static activity is gone, leaving clickSchoolText as it was and
        // posting no DialogDismissTask.
        if (!ViewUtils.isActivityAlive(CustomizedResultFragment.activity)) {
            return;
        }
        if (json != null) {
            System.out.println(json.toString());
            IsOrderCareerProducts parser = new IsOrderCareerProducts(json);
            if ("2000".equals(parser.getResponse().mHeader.respCode)
                                && parser.getResponse().mBody != null
                                && ((IsOrderCareerProducts.MyResponseBody) parser.getResponse().mBody).state != null
                                && "1".equals(((IsOrderCareerProducts.MyResponseBody) parser
                                                    .getResponse().mBody).state)) {
                fragment.changed = true;
                fragment.modifySchool(CustomizedResultFragment.activity, true);
            } else {
                // orderCareerProducts is called before changed is reset, so it still sees the
                // previous flag value.
                fragment.orderCareerProducts();
                fragment.changed = false;
            }
        } else {
            fragment.showNetworkError();
        }
        // Both steps also run after a null reply, so the school text becomes clickable again
        // whether or not the query succeeded.
        fragment.runPendingTasks();
        fragment.clickSchoolText.setClickable(true);
    }
}
