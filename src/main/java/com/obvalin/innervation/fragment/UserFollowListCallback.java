/*
 * Copies per-type message counts from UserFollowListParser onto both of HomeFragment's follow
 * lists. It then refreshes both adapters and calls checkAccountStatus. Errors show a toast with
 * respDesc, or the generic network error.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.model.MyFollowItemObject;
import com.obvalin.innervation.parser.UserFollowListParser;
import com.obvalin.innervation.util.ActivityStack;

import java.util.ArrayList;

import org.json.JSONObject;

final class UserFollowListCallback extends AjaxCallback<JSONObject>{
	final HomeFragment owner;
	UserFollowListCallback(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void callback(String url, JSONObject result, AjaxStatus status) {
		// Returns early while isUnique reports true for the host activity.
		if(ActivityStack.getInstance().isUnique(
				(BaseActivity) owner.getActivity())) {
			return;
		}
		// dismissProgress below runs only when both checks have passed.
		if(!HomePageActicvity.isCurrentFragment(HomeFragment.class)) {
			// current fragment isn't owner
			return;
		}
		((BaseActivity) owner.getActivity()).dismissProgress();
		if (result != null) {
			System.out.println(result.toString());
			UserFollowListParser parser = new UserFollowListParser(result);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				ArrayList<MyFollowItemObject> temp =
						parser.getResponse().mBody.data;
				// Each local item takes msgCnt from the first server item with the same type.
				// Local items with no match keep their old count, and server types that are absent
				// locally are ignored.
				for(MyFollowItemObject my : owner.myFollowItems) {
					for(MyFollowItemObject latest : temp) {
						if(my.type.equals(latest.type)) {
							my.msgCnt = latest.msgCnt;
							break;
						}
					}
				}
				// For example, server types "6" and "9" update an extra item of type "6" and skip
				// "9" when no local item has that type.
				for(MyFollowItemObject my : owner.extraFollowItems) {
					for(MyFollowItemObject latest : temp) {
						if(my.type.equals(latest.type)) {
							my.msgCnt = latest.msgCnt;
							break;
						}
					}
				}
				owner.myFollowAdapter.notifyDataSetChanged();
				owner.extraGridAdapter.notifyDataSetChanged();
				// checkAccountStatus runs only after a successful merge, once both adapters are
				// notified.
				owner.checkAccountStatus();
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
