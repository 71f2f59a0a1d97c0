/*
 * Samples this app's own traffic counters from TrafficStats by uid and appends them as rows of the
 * flow table, with the difference from the previous row and the network that difference is charged
 * to. Each save first reads the newest row through getLastFlow and then inserts, so rows ordered
 * by _id form the timeline and every delta depends on the row before it. One shared instance keeps
 * the first Context it was given. Network labels are wifi, 2g, 3g, 4g, unknown, and wap from
 * getNetworkName.
 */
package com.obvalin.innervation.flow;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class FlowManager {

	/**
	 * Created on the first getInstance call; later calls ignore their Context argument and return
	 * this same object.
	 */
	private static FlowManager instance;
	public Context context;
	private static SharedPreferences prefs;

	private FlowManager(Context context) {
		this.context = context;
	}

	public static FlowManager getInstance(Context context) {
		if (instance == null) {
			instance = new FlowManager(context);
			prefs = context.getSharedPreferences("job_statistics", Context.MODE_PRIVATE);
		}
		return instance;
	}

	/**
	 * Builds a new SimpleDateFormat per call, using the default locale and time zone.
	 */
	public static String formatDate(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * Returns null when the package lookup throws, and both save methods then write nothing.
	 */
	private ApplicationInfo getAppInfo() {
		ApplicationInfo applicationInfo = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			applicationInfo = packageInfo.applicationInfo;
		} catch (Exception e) {
		}
		return applicationInfo;
	}

	private static String getMobileNetworkType(Context context) {
		String net = "unknown";
		// Radio types not listed below, including newer ones, come back as "unknown".
		int netType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
		// Groups radio technologies by generation; for example NETWORK_TYPE_HSPA gives 3g and
		// NETWORK_TYPE_LTE gives 4g.
		switch (netType) {
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_CDMA:
			net = "2g";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			net = "3g";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			net = "4g";
			break;
		default:
			net = "unknown";
		}
		return net;
	}

	public final String getActiveNetworkType(Context context) {
		// ConnectivityManager comes from the stored context, while the mobile branch reads
		// TelephonyManager through the argument.
		ConnectivityManager connManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					return "wifi";
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					return getMobileNetworkType(context);
				}
			}
		}
		// Null means offline or a link that is neither wifi nor mobile; NetStateReceiver then
		// skips the sample or stores an empty type.
		return null;
	}

	public final FlowInfo getLastFlow() {
		FlowInfo info = null;
		FlowDatabaseHelper helper = new FlowDatabaseHelper(context);
		// Rows come ordered by _id ascending and the cursor moves to the last one, so the result
		// is the newest sample, or null for an empty table.
		Cursor cursor = helper.queryRecords("flow", "_id ASC ");
		if (cursor.getCount() > 0) {
			if (cursor.moveToLast()) {
				info = new FlowInfo();
				int id = cursor.getInt(cursor
						.getColumnIndex(FlowDatabaseHelper.COLUMNS[0]));
				String date = cursor.getString(cursor
						.getColumnIndex(FlowDatabaseHelper.COLUMNS[1]));
				String type = cursor.getString(cursor
						.getColumnIndex(FlowDatabaseHelper.COLUMNS[2]));
				// The counters sit in TEXT columns; getLong relies on SQLite turning the numeric
				// text back into a number.
				long flowRx = cursor.getLong(cursor
						.getColumnIndex(FlowDatabaseHelper.COLUMNS[3]));
				long flowTx = cursor.getLong(cursor
						.getColumnIndex(FlowDatabaseHelper.COLUMNS[4]));
				long flow = cursor.getLong(cursor
						.getColumnIndex(FlowDatabaseHelper.COLUMNS[5]));
				// Only id through totalFlow are filled; the temp fields keep their defaults.
				info.id = id;
				info.date = date;
				info.type = type;
				info.flowRx = flowRx;
				info.flowTx = flowTx;
				info.totalFlow = flow;
			}
		}
		cursor.close();
		helper.close();
		return info;
	}

	/**
	 * 记录当前流量；没有上一次记录时差值为0，否则为实际流量 - 上一次的实际流量
	 */
	public final void saveFlow(String type) {
		FlowInfo flowInfo = null;
		ApplicationInfo applicationInfo = getAppInfo();
		if (applicationInfo != null) {
			int uid = applicationInfo.uid;
			long iRx = TrafficStats.getUidRxBytes(uid);
			long iTx = TrafficStats.getUidTxBytes(uid);
			// Both counters are cumulative for this uid; for example 3000 received and 1000 sent
			// give tFlow 4000.
			long tFlow = iRx + iTx;
			flowInfo = getLastFlow();
			FlowDatabaseHelper helper = new FlowDatabaseHelper(context);

			ContentValues values = new ContentValues();
			Date date = Calendar.getInstance().getTime();
			String sdate = formatDate(date, "yyyy-MM-dd HH:mm:ss");
			values.put(FlowDatabaseHelper.COLUMNS[1], sdate);
			values.put(FlowDatabaseHelper.COLUMNS[2], type);
			values.put(FlowDatabaseHelper.COLUMNS[3], iRx);
			values.put(FlowDatabaseHelper.COLUMNS[4], iTx);
			values.put(FlowDatabaseHelper.COLUMNS[5], tFlow);
			// Deltas against the newest row: previous totalFlow 2500 and tFlow 4000 store tempFlow
			// 1500; unlike saveInitialFlow, a negative difference is kept as is.
			if (flowInfo != null) {
				values.put(FlowDatabaseHelper.COLUMNS[6], tFlow
						- flowInfo.totalFlow);
				values.put("tempFlowRx", (iRx - flowInfo.flowRx));
				values.put("tempFlowTx", (iTx - flowInfo.flowTx));
				// tempType charges the delta to the type stored with the previous sample; the new
				// type is used only when that row has none.
				if (TextUtils.isEmpty(flowInfo.type)) {
					values.put(FlowDatabaseHelper.COLUMNS[7], type);
				} else {
					values.put(FlowDatabaseHelper.COLUMNS[7], flowInfo.type);
				}

			} else {
				// First sample: with no baseline, tempFlow is 0 and tempFlowRx and tempFlowTx stay
				// unset.
				values.put(FlowDatabaseHelper.COLUMNS[6], 0);
				values.put(FlowDatabaseHelper.COLUMNS[7], type);
			}

			helper.insertRecord("flow", values);
			helper.close();
		}
	}

	/**
	 * 保存初始化的流量信息：没有上一次数据时差值为0；上一次数据的type不为空时存入流量差（负值记为0）；否则不保存
	 */
	public final void saveInitialFlow(String type) {
		FlowInfo flowInfo = null;
		ApplicationInfo applicationInfo = getAppInfo();
		if (applicationInfo != null) {
			int uid = applicationInfo.uid;
			long iRx = TrafficStats.getUidRxBytes(uid);
			long iTx = TrafficStats.getUidTxBytes(uid);
			long tFlow = iRx + iTx;
			flowInfo = getLastFlow();
			// Writes only into an empty table or after a row that has a type, so a run of typeless
			// samples keeps just its first row.
			if (flowInfo == null || !TextUtils.isEmpty(flowInfo.type)) {
				FlowDatabaseHelper helper = new FlowDatabaseHelper(context);
				ContentValues values = new ContentValues();
				Date date = Calendar.getInstance().getTime();
				String sdate = formatDate(date, "yyyy-MM-dd HH:mm:ss");
				values.put(FlowDatabaseHelper.COLUMNS[1], sdate);
				values.put(FlowDatabaseHelper.COLUMNS[3], iRx);
				values.put(FlowDatabaseHelper.COLUMNS[4], iTx);
				values.put(FlowDatabaseHelper.COLUMNS[5], tFlow);
				if (flowInfo != null) {
					// Negative differences become 0; for example previous totalFlow 9000 and tFlow
					// 1200 store tempFlow 0, not -7800.
					long itmp = tFlow - flowInfo.totalFlow;
					values.put(FlowDatabaseHelper.COLUMNS[6], (itmp < 0) ? 0
							: itmp);
					values.put("tempFlowRx", ((iRx - flowInfo.flowRx) < 0) ? 0
							: (iRx - flowInfo.flowRx));
					values.put("tempFlowTx", ((iTx - flowInfo.flowTx) < 0) ? 0
							: (iTx - flowInfo.flowTx));
					// Both type and tempType copy the previous row here; the argument is used only
					// when the table is empty.
					values.put(FlowDatabaseHelper.COLUMNS[7], flowInfo.type);
					values.put(FlowDatabaseHelper.COLUMNS[2], flowInfo.type);
				} else {
					values.put(FlowDatabaseHelper.COLUMNS[6], 0);
					values.put(FlowDatabaseHelper.COLUMNS[7], type);
					values.put(FlowDatabaseHelper.COLUMNS[2], type);
				}
				helper.insertRecord("flow", values);
				helper.close();
			}
		}
	}

	/**
	 * Unlike getActiveNetworkType, returns an empty string when offline or on other links, and
	 * reports wap on mobile whenever a default proxy host is set.
	 */
	public static String getNetworkName(Context context) {
		String networkName = "";
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			String type = networkInfo.getTypeName();
			if (type.equalsIgnoreCase("WIFI")) {
				networkName = "wifi";
			} else if (type.equalsIgnoreCase("MOBILE")) {
				String apnType = Proxy.getDefaultHost();
				networkName = (TextUtils.isEmpty(apnType)) ? getMobileNetworkType(context) : "wap";
			}
		}
		return networkName;
	}
}
