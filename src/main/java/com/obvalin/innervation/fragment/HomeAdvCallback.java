/*
 * Loads home ad pages from HomeAdvParser and hands a non-empty list to HomeFragment's ad pager. A
 * failed, empty or missing reply leaves the current homeAdvs and pager unchanged.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.parser.HomeAdvParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

/**
 * 获取首页中间广告位数据回调
 */
final class HomeAdvCallback extends AjaxCallback<JSONObject> {
	/**
	 * 所属组件
	 */
	final HomeFragment owner;
	/**
	 * 构造首页中间广告位数据回调
	 */
	HomeAdvCallback(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void callback(String url, JSONObject result, AjaxStatus status) {
		// Nothing is touched while ActivityStack.isUnique reports true for the owner's host
		// activity.
		if(ActivityStack.getInstance().isUnique(
				(BaseActivity) owner.getActivity())) {
			return;
		}
		String message = null;
		if (result != null) {
			HomeAdvParser parser = new HomeAdvParser(result);
			// Success needs respCode "2000" and a body; a successful body whose pages are null or
			// empty falls through without changes.
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				if (parser.getResponse().mBody.pages != null
						&& parser.getResponse().mBody.pages.size() > 0) {
			    	// The list reference is replaced, not merged, and refreshAdvPager runs only
			    	// after that assignment.
			    	owner.homeAdvs = parser.getResponse().mBody.pages;
			    	owner.refreshAdvPager();
			    	return;
				}
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					message = "\u83b7\u53d6\u9996\u9875\u4e2d\u95f4\u5e7f\u544a\u4f4d\u5931\u8d25\uff1a"
							+ parser.getResponse().mHeader.respDesc;
				}
			}
		} else {
			message = "\u83b7\u53d6\u9996\u9875\u4e2d\u95f4\u5e7f\u544a\u4f4d\u5931\u8d25\uff1a" + status.getMessage();
		}
	}
}
