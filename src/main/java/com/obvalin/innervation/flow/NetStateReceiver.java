/*
 * Records a traffic sample whenever connectivity changes, the device finishes booting or it shuts
 * down, making sure the flow table exists first each time. A connectivity change saves a full
 * sample tagged with the new network and is skipped while offline; boot and shutdown save an
 * initial sample, with an empty type when offline.
 */
package com.obvalin.innervation.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

public class NetStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			String type = FlowManager.getInstance(context).getActiveNetworkType(
					context);
			String st = "网络状态已经改变..." + type;
			if (!TextUtils.isEmpty(type)) {
				FlowDatabaseHelper helper = new FlowDatabaseHelper(context);
				helper.createTable();
				helper.close();

				FlowManager.getInstance(context).saveFlow(type);
			}
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			FlowDatabaseHelper helper = new FlowDatabaseHelper(context);
			helper.createTable();
			helper.close();

			String type = FlowManager.getInstance(context).getActiveNetworkType(
					context);
			// Null becomes an empty string, which saveInitialFlow stores as the row type only when
			// the table is empty.
			type = TextUtils.isEmpty(type) ? "" : type;
			FlowManager.getInstance(context).saveInitialFlow(type);
		} else if (Intent.ACTION_SHUTDOWN.equals(action)) {
			FlowDatabaseHelper helper = new FlowDatabaseHelper(context);
			helper.createTable();
			helper.close();

			String type = FlowManager.getInstance(context).getActiveNetworkType(
					context);
			type = TextUtils.isEmpty(type) ? "" : type;
			FlowManager.getInstance(context).saveInitialFlow(type);
		}
	}

}
