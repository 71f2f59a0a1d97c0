/*
 * Handles message code 901 and ignores all other codes. On 901 it cancels the task in GlobalTasks
 * if it is still running, dismisses and clears the stored LoadingDialog, and shows a short toast
 * on MainActivity_qqxd.instance asking the user to retry.
 */
package com.android.qqxd.p2psmalloan.common;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.MainActivity_qqxd;

final class NetworkErrorHandler extends Handler
{
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 901:
				if (GlobalTasks.currentTask != null && GlobalTasks.currentTask.getStatus() == AsyncTask.Status.RUNNING)
				{
					GlobalTasks.currentTask.cancel(true);
					// The slot is cleared only when the task was running, so a pending or finished
					// task stays in it.
					GlobalTasks.currentTask = null;
				}
				if (GlobalTasks.callback != null)
				{
					GlobalTasks.callback.dismiss();
					GlobalTasks.callback = null;
				}
				Toast.makeText(MainActivity_qqxd.instance, "网络状况差，请重试", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
