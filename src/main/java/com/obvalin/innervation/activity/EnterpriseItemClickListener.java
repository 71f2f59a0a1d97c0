package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.adapter.EnterpriseListAdapter;
import com.obvalin.innervation.model.EnterpriseObject;

final class EnterpriseItemClickListener implements EnterpriseListAdapter.OnItemActionListener {
    EnterpriseItemClickListener(EnterpriseListActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onItemAction(int position, int type) {
        String entId = ((EnterpriseObject) activity.enterprises.get(position)).entId;
        String str = "onItemClick: position=" + position + ", type=" + type + ", entId=" + entId;
        if(type ==0){
            Intent intent = new Intent(activity, EnterpriseHomeActivity.class);
            intent.putExtra("entId", ((EnterpriseObject) this.activity.enterprises.get(position)).entId);
            activity.startActivity(intent);
        }else {
            activity.showLoading();
            if (((EnterpriseObject) activity.enterprises.get(position)).hasSub.equals("0")) {
                activity.subscribe(position, ((EnterpriseObject) activity.enterprises.get(position)).entId);
            } else {
                activity.cancelSubscribe(position, ((EnterpriseObject) activity.enterprises.get(position)).entId);
            }
        }
    }

    final EnterpriseListActivity activity;
}
