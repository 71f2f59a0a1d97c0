/*
 * Long-pressing any row except position 0 stores pos - 1 in host.selectedPosition and opens a
 * dialog asking whether to delete that entry by its title. Cancel only dismisses the dialog; the
 * confirm button starts the delete through ConfirmDeleteListener.
 */
package com.obvalin.innervation.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.view.JobDialog;

final class CollectLongClickListener implements AdapterView.OnItemLongClickListener {

	final CollectListActivity host;
	CollectLongClickListener(CollectListActivity host) {
		this.host = host;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View v, int pos, long arg3) {
		if (pos != 0) {
			host.selectedPosition = pos - 1;
			JobDialog dialog = new JobDialog(host.currentActivity);
			dialog.getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);
			dialog.setTitle("确定要删除" + host.collectList.get(host.selectedPosition).title + "吗？");
			dialog.setNegativeButton("取消", new CancelDeleteListener(this));
			dialog.setPositiveButton("删除", new ConfirmDeleteListener(this));
			dialog.show();
		}
		// Returning true consumes the long press for every position, including position 0, so no
		// item click follows it.
		return true;
	}

}
