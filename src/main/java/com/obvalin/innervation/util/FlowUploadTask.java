/*
 * Runs on a timer to upload traffic usage. It records the current flow, turns each temporary flow
 * row into a JSON log entry, and posts the entries with device, carrier and location data. On a
 * success code it rewrites the flow table to a single baseline row. Nothing happens when no active
 * network type is reported.
 */
package com.obvalin.innervation.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obvalin.innervation.connection.JsonPoster;
import com.obvalin.innervation.flow.FlowDatabaseHelper;
import com.obvalin.innervation.flow.FlowInfo;
import com.obvalin.innervation.flow.FlowManager;

import java.util.Calendar;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FlowUploadTask extends TimerTask {

	FlowUploadTask(ActionLogService service) {
		this.service = service;
	}

	@Override
	public void run() {
		FlowManager manager = FlowManager.getInstance(service.getApplicationContext());
		String currentType = FlowManager.getInstance(manager.context).getActiveNetworkType(manager.context);
		if (TextUtils.isEmpty(currentType)) {
			return;
		}
		FlowManager.getInstance(manager.context).saveFlow(currentType); // 上传日志前保存一次流量数据
		FlowDatabaseHelper dbHelper = new FlowDatabaseHelper(manager.context);
		Cursor cursor = dbHelper.queryTempFlows();
		StringBuffer buffer = new StringBuffer();
		String carrier = null;
		JSONArray logs = new JSONArray();
		CarrierDetector detector = new CarrierDetector(manager.context);
		if (detector.telephonyManager != null) {
			detector.subscriberId = detector.telephonyManager.getSubscriberId();
			if (detector.subscriberId != null) {
				// The carrier is chosen from the IMSI prefix. Any other prefix, or a missing IMSI,
				// leaves it null, and Android's JSONObject.put removes the key for a null value,
				// so those entries have no carrier field.
				if (detector.subscriberId.startsWith("46000") || detector.subscriberId.startsWith("46002")
						|| detector.subscriberId.startsWith("46007")) {
					carrier = "CM";
				} else if (detector.subscriberId.startsWith("46001")) {
					carrier = "CU";
				} else if (detector.subscriberId.startsWith("46003")) {
					carrier = "CT";
				}
			}
		}
		if (cursor.moveToFirst()) {
			// getCount bounds the loop and moveToNext advances at its end, so each row is read
			// once. An empty cursor skips the loop, and an empty logs array is posted.
			for (int i = 0; i < cursor.getCount(); i++) {
				JSONObject flow = new JSONObject();
				try {
					flow.put("moduleCode", ""); // 模块
					flow.put("netType", cursor.getString(cursor.getColumnIndex("tempType")));
					flow.put("carrier", carrier); // 运营商
					flow.put("ip", ""); // ip
					flow.put("upBytes", cursor.getLong(cursor
							.getColumnIndex("tempTotalFlowTx"))); // 上传流量
					flow.put("downBytes", cursor.getLong(cursor
							.getColumnIndex("tempTotalFlowRx"))); // 下载流量
					flow.put("recordTime", cursor.getString(cursor.getColumnIndex("tempDate")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The entry is added even if a put threw, holding only the fields set before the
				// failure.
				logs.put(flow);
				cursor.moveToNext();
			}
		}
		// Cursor and helper are closed before the network call; a new helper is opened later for
		// the write.
		cursor.close();
		dbHelper.close();
		JsonPoster poster = new JsonPoster();
		JSONObject request = new JSONObject();
		TelephonyManager telphoneManager = (TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			request.put("method", "/stream/collect");
			request.put("phoneNo", "");
			request.put("imei", telphoneManager.getSimSerialNumber());
			request.put("imsi", telphoneManager.getSubscriberId());
			String manunfacttoer = Build.MANUFACTURER;
			String models = Build.MODEL;
			// Avoids repeating the maker in the device name: maker "samsung" with model "SM-G900"
			// gives "Samsung SM-G900", while "HTC" with "HTC One" gives "HTC One".
			request.put("deviceType", models.startsWith(manunfacttoer) ? DateUtil.capitalize(models) : DateUtil
					.capitalize(manunfacttoer) + " " + models);
			request.put("locationName", new PreferenceStore(manager.context,
					"sh_innervation").getString("current_city"));
			// The city code is looked up by the same stored city name that fills locationName.
			request.put("locationCode", new LocalDataRepository(manager.context).getCityCodeByName(new PreferenceStore(manager.context,
					"sh_innervation").getString("current_city")));
			request.put("logs", logs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = JsonPoster.postJson("http://203.0.113.10:8088", manager.context, request);
		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject header = (JSONObject) jsonObject.get("mobileRespHeader");
				int respCode = (Integer) header.get("respCode");
				// Only respCode 2000 rewrites the flow table; any other code, or a null response,
				// leaves the table untouched.
				if (respCode == 2000) {
					FlowInfo flowInfo = manager.getLastFlow();
					dbHelper = new FlowDatabaseHelper(manager.context);
					dbHelper.deleteRecords("flow");
					ContentValues values = new ContentValues();
					values.put("date",
							FlowManager.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
					values.put("type", flowInfo.type);
					values.put("flowRx", flowInfo.flowRx);
					values.put("flowTx", flowInfo.flowTx);
					values.put("totalFlow", flowInfo.totalFlow);
					// The new row carries the last totals with every temp counter at zero, so
					// usage is counted afresh from this point.
					values.put("tempFlow", 0);
					values.put("tempFlowRx", 0);
					values.put("tempFlowTx", 0);
					values.put("tempType", flowInfo.type);
					dbHelper.insertRecord("flow", values);
					dbHelper.close();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final ActionLogService service;
}
