package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.adapter.EnterpriseAdapter;
import com.obvalin.innervation.model.EnterpriseObject;

final class EnterpriseItemClickListener implements EnterpriseAdapter.OnItemActionListener {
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
                com.obvalin.innervation.activity.EnterpriseListActivity.access$600(this.activity, position, ((EnterpriseObject) activity.enterprises.get(position)).entId);
            } else {
                com.obvalin.innervation.activity.EnterpriseListActivity.access$1000(this.activity, position, ((EnterpriseObject) activity.enterprises.get(position)).entId);
            }
        }
    }

    final EnterpriseListActivity activity;
}
