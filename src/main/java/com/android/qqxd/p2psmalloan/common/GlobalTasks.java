/*
 * Static slots for the running task and its loading dialog, kept here so that a 901 message sent
 * to handler can cancel the task and dismiss the dialog.
 */
package com.android.qqxd.p2psmalloan.common;

import android.os.AsyncTask;
import android.os.Handler;

import com.android.qqxd.p2psmalloan.util.LoadingDialog;

public final class GlobalTasks
{
	public static AsyncTask<?, ?, ?> currentTask = null;
	public static LoadingDialog callback = null;
	public static Handler handler = new NetworkErrorHandler();
}
