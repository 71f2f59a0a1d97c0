/*
 * Runs through the activity's handler after a successful subscribe: it greys the order button,
 * shows a toast, closes the dialog and the progress display, and marks the paper as subscribed.
 */
package com.obvalin.innervation.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obvalin.innervation.util.ButtonStyleUtil;

final class SubscribeSuccessRunnable implements Runnable {
	
	final SubscribeRunnable request;
	private final DialogInterface dialog;
	private final int position;

	SubscribeSuccessRunnable(SubscribeRunnable request, DialogInterface dialog, int position) {
		this.request = request;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void run() {
		// 订阅成功
		ButtonStyleUtil.setDisabledStyle(request.confirmListener.adapter.activity, request.confirmListener.adapter.holder.orderView, ButtonStyleUtil.Style.SIX);
		Toast.makeText(request.confirmListener.adapter.activity, "订阅成功！", Toast.LENGTH_SHORT).show();
		if (dialog != null) dialog.dismiss();
		request.confirmListener.adapter.activity.dismissProgress();
		// The position field holds the product code, which is the row index plus 1, so row 2
		// arrives as 3 and is read back at index 2.
		request.confirmListener.adapter.papers.get(position - 1).isSubscribed = true;
		request.confirmListener.adapter.notifyDataSetChanged();
	}
}
