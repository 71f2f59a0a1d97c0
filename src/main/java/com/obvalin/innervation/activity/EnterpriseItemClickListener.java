/*
 * Handles actions on enterprise list rows. Type 0 opens the enterprise home for that row. Any
 * other type toggles the row's subscription, with a loading indicator shown while the request
 * runs.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.adapter.EnterpriseListAdapter;

final class EnterpriseItemClickListener implements EnterpriseListAdapter.OnItemActionListener {
    EnterpriseItemClickListener(EnterpriseListActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onItemAction(int position, int type) {
        String entId = activity.enterprises.get(position).entId;
        String str = "onItemClick: position=" + position + ", type=" + type + ", entId=" + entId;
        // Every type other than 0 is treated as a subscribe toggle.
        if(type ==0){
            Intent intent = new Intent(activity, EnterpriseHomeActivity.class);
            intent.putExtra("entId", this.activity.enterprises.get(position).entId);
            activity.startActivity(intent);
        }else {
            activity.showLoading();
            // hasSub "0" means not subscribed, so a subscribe request is sent; any other value
            // sends an unsubscribe. The callbacks then set hasSub to "1" or "0". A null hasSub
            // would throw here.
            if (activity.enterprises.get(position).hasSub.equals("0")) {
                activity.subscribe(position, activity.enterprises.get(position).entId);
            } else {
                activity.cancelSubscribe(position, activity.enterprises.get(position).entId);
            }
        }
    }

    final EnterpriseListActivity activity;
}
