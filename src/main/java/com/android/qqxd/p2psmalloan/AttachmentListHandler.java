/*
 * Handles a timeout message (what 901) on the UI thread for the attachment list screen: it
 * dismisses the progress display, cancels any unfinished load task, drops the loaded list and
 * shows an error text in the empty view.
 */
package com.android.qqxd.p2psmalloan;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

final class AttachmentListHandler extends Handler{
	
	final AttachmentListActivity_qqxd activity;
	
	AttachmentListHandler(AttachmentListActivity_qqxd activity){
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg){
		switch (msg.what) {
		case 901://超时后显示空列表
			activity.progressHelper.dismiss();
			// Only a task that is still pending or running is cancelled; cancel(true) may
			// interrupt its worker thread, and the field is then cleared so the activity no longer
			// holds it.
			if (activity.attachmentTask!=null&&activity.attachmentTask.getStatus()!=AsyncTask.Status.FINISHED) {
				activity.attachmentTask.cancel(true);
				activity.attachmentTask = null;
			}
			activity.attachments=null;
			activity.emptyView.setText("获取数据异常，请稍后再试!");
			if (activity.adapter!=null) {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
