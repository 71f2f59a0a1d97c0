/*
 * Handles the reply to marking a followed item's messages as read. On respCode "2000" it sets that
 * item's msgCnt to "0" and refreshes the matching adapter, and on failure it shows a toast. In
 * every case it then opens the item's column.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.model.MyFollowItemObject;
import com.obvalin.innervation.parser.SetEnterpriseMsgReadedParser;

import org.json.JSONObject;

final class SetMsgReadedCallback extends AjaxCallback<JSONObject>{
	final HomeFragment owner;
	private final int position;
	SetMsgReadedCallback(HomeFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void callback(String url, JSONObject result, AjaxStatus status) {
		((BaseActivity) owner.getActivity()).dismissProgress();
		if (result != null) {
			System.out.println(result.toString());
			SetEnterpriseMsgReadedParser parser = new SetEnterpriseMsgReadedParser(result);
			if ("2000".equals(parser.getResponse().mHeader.respCode)) {
				// The position encodes the list: 100 or more selects extraFollowItems at position
				// minus 100, matching MyFollowSecondListClickListener's offset. So 102 means index
				// 2, while 5 means myFollowItems index 5.
				if(position >= 100) {
					MyFollowItemObject item = owner.extraFollowItems.get(position - 100);
					item.msgCnt = "0";
					owner.extraGridAdapter.notifyDataSetChanged();
				} else {
					MyFollowItemObject item = owner.myFollowItems.get(position);
					item.msgCnt = "0";
					owner.myFollowAdapter.notifyDataSetChanged();
				}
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
		// The column opens whatever the result was, and with -1 rather than the list position.
		if(position >= 100) {
			MyFollowItemObject item = owner.extraFollowItems.get(position - 100);
			owner.openColumn(item.type, -1);
		} else {
			MyFollowItemObject item = owner.myFollowItems.get(position);
			owner.openColumn(item.type, -1);
		}
	}
}
