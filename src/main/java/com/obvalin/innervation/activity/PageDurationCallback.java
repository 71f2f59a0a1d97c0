/*
 * Response handler for page-duration reports that only prints the returned JSON with the page
 * name; a null response prints as null.
 */
package com.obvalin.innervation.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

final class PageDurationCallback extends AjaxCallback {

    private final String pageName;

    PageDurationCallback(String myPageName) {
        pageName = myPageName;
    }

    @Override
    public final void callback(String url, Object o, AjaxStatus status) {
        JSONObject object = (JSONObject) o;
        System.out.println("调用接口保存页面(" + pageName + ")停留时长返回值：" + object);
    }

}
