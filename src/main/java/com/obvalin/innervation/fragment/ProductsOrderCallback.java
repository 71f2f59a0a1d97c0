/*
 * Handles the reply to ordering career products. Response code "2000" continues with modifySchool;
 * otherwise the server's respDesc is shown as a toast when present, with the generic network error
 * toast as the fallback.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.CarrerOrderingProductsParser;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

/**
 * Handles the response of ordering the career products.
 */
final class ProductsOrderCallback extends AjaxCallback<JSONObject> {
    final CustomizedResultFragment fragment;

    ProductsOrderCallback(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see com.androidquery.callback.AbstractAjaxCallback#callback(java.lang.String,
     *      java.lang.Object, com.androidquery.callback.AjaxStatus)
     */
    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        // Checks this fragment's own host activity, unlike the callbacks that check the static
        // CustomizedResultFragment.activity.
        if (!ViewUtils.isActivityAlive(fragment.getActivity())) {
            return;
        }
        if (json != null) {
            System.out.println(json.toString());
            CarrerOrderingProductsParser parser = new CarrerOrderingProductsParser(
                                json);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                // Checked again before modifySchool, which is passed the static activity rather
                // than this fragment's host.
                if (!ViewUtils.isActivityAlive(fragment.getActivity())) {
                    return;
                }
                fragment.modifySchool(CustomizedResultFragment.activity, true);
            } else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                fragment.showToast(parser.getResponse().mHeader.respDesc);
            } else {
                fragment.showNetworkError();
            }
        } else {
            fragment.showNetworkError();
        }
        // Runs for every outcome except an early return on a dead activity.
        fragment.runPendingTasks();
    }
}
