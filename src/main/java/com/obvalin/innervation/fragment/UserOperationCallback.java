/*
 * Stores the data parsed by UserOperationParser in the static HomeFragment.userOperation, which is
 * shared by every instance, then has the fragment request its follow list. Errors show a toast
 * with respDesc, or the generic network error.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.parser.UserOperationParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

/**
 * 获取推荐运营商信息回调
 */
final class UserOperationCallback extends AjaxCallback<JSONObject> {
	/** 所属组件 */
	final HomeFragment owner;
	/** 构造获取推荐运营商信息回调 */
	UserOperationCallback(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void callback(String url, JSONObject result, AjaxStatus status) {
		// Returns early while isUnique reports true for the host activity, or, at the next check,
		// while HomeFragment is not HomePageActicvity's current page.
		if(ActivityStack.getInstance().isUnique(
				(BaseActivity) owner.getActivity())) {
			return;
		}
		if(!HomePageActicvity.isCurrentFragment(HomeFragment.class)) {
			// current fragment isn't owner
			return;
		}
		if (result != null) {
			System.out.println(result.toString());
			UserOperationParser parser = new UserOperationParser(result);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				// The static field is set before requestFollowList, so that call already sees the
				// new value; the failure branches skip the follow-list request entirely.
				HomeFragment.userOperation = parser.getResponse().mBody.data;
				owner.requestFollowList();
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					Toast.makeText(owner.getActivity(),
							parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(owner.getActivity(), R.string.network_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(owner.getActivity(), R.string.network_error,
					Toast.LENGTH_SHORT).show();
			System.out.println(status.getMessage());
		}
	}
}
