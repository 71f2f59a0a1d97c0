/*
 * Loads top activity banners from ActivitiesListParser for InfoFragment. Each usable raw reply is
 * saved in cacheStore, and the last saved reply is used when the live one is unusable. Either
 * source replaces activityList with a new list and calls showTopAdv.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.model.ActivityModle;
import com.obvalin.innervation.parser.ActivitiesListParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 获取顶部广告位数据回调
 */
final class TopAdvCallback extends AjaxCallback<JSONObject> {
	/** 所属组件 */
	final InfoFragment owner;
	/** 构造顶部广告位数据回调 */
	TopAdvCallback(InfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void callback(String url, JSONObject result, AjaxStatus status) {
		String message = null;
		if (result != null) {
			System.out.println("\u804c\u8bf4\u9876\u90e8\u5e7f\u544a\u4f4d\u8fd4\u56de=" + result.toString());
			ActivitiesListParser parser = new ActivitiesListParser(result);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				// A successful reply with a null or empty activityList is not cached and falls
				// through to the cache, just like a failure.
				if (parser.getResponse().mBody.activityList != null
						&& parser.getResponse().mBody.activityList.size() > 0) {
			    	// The raw JSON text is saved before display, so a later failed load can
			    	// rebuild the same list.
			    	owner.cacheStore.saveString("cacheEnterpriseAdvResponse", result.toString());
			    	owner.activityList = new ArrayList<ActivityModle>();
			    	owner.activityList.addAll(parser.getResponse().mBody.activityList);
			    	owner.showTopAdv();
			    	return;
				}
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					message = "\u83b7\u53d6\u804c\u8bf4\u9876\u90e8\u5e7f\u544a\u4f4d\u5931\u8d25\uff1a"
							+ parser.getResponse().mHeader.respDesc;
				}
			}
		} else {
			message = "\u83b7\u53d6\u804c\u8bf4\u9876\u90e8\u5e7f\u544a\u4f4d\u5931\u8d25\uff1a" + status.getMessage();
		}
		// 尝试加载缓存数据
		String cache = owner.cacheStore.getString("cacheEnterpriseAdvResponse");
    	if(!TextUtils.isEmpty(cache)) {
    		ActivitiesListParser parser = new ActivitiesListParser(cache);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				if (parser.getResponse().mBody.activityList != null
						&& parser.getResponse().mBody.activityList.size() > 0) {
			    	owner.activityList = new ArrayList<ActivityModle>();
			    	owner.activityList.addAll(parser.getResponse().mBody.activityList);
			    	owner.showTopAdv();
			    	return;
				}
			}
    	}
	}
}
