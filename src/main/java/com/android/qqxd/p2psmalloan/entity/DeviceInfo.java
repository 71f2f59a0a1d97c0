/*
 * Lazily created singleton that reads device identity once (app version, IMEI, IMSI, model, OS
 * release) and builds signed request URLs. Each build takes the current Unix time in seconds and
 * MD5-hashes a fixed prefix with the api name or key, version, IMEI, IMSI and that time. It stores
 * the hash as lastSign and appends it with the device fields and current coordinates as query
 * parameters.
 */
package com.android.qqxd.p2psmalloan.entity;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.qqxd.p2psmalloan.MainActivity_qqxd;
import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.util.Md5Digest;

import java.net.URLEncoder;

public final class DeviceInfo {
	private static DeviceInfo instance = null;
	private String apiKey;
	private String appVersion;
	private String imei;
	private String imsi;
	private String lastSign;
	private String osVersion;
	private String phoneModel;

	private DeviceInfo() {}

	private String buildSign(String api, String timestamp) {
		// The double 1.2 concatenates as the text "1.2", and a null IMEI or IMSI adds nothing; for
		// api "x", time "1000" and both ids null, the source is the prefix followed by "x1.21000".
		String signSource = "SIGN_SALT_PLACEHOLDER" + api + 1.2 + (this.imei == null ? "" : this.imei)
		        + (this.imsi == null ? "" : this.imsi) + timestamp;
		this.lastSign = Md5Digest.md5Hex(signSource);
		return this.lastSign;
	}

	/**
	 * The first call reads the telephony service from MainActivity_qqxd.context, so that context
	 * must be set before any API call.
	 */
	public static DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
			TelephonyManager telephonyManager = (TelephonyManager) MainActivity_qqxd.context
			        .getSystemService("phone");
			instance.appVersion = "1.2";
			instance.imei = telephonyManager.getDeviceId();
			instance.imsi = telephonyManager.getSubscriberId();
			instance.phoneModel = Build.MODEL; // 手机型号
			instance.osVersion = Build.VERSION.RELEASE; // android系统版本号
		}
		return instance;
	}

	private static String currentTimestamp() {
		// Whole seconds since the epoch as decimal text: 1500999 milliseconds gives "1500".
		return System.currentTimeMillis() / 1000L + "";
	}

	public final String buildApiUrl(String api) {
		String url = "";
		try {
			String timestamp = currentTimestamp();
			String sign = buildSign(api, timestamp);
			String fullUrl = "https://api.lender.example/andapi.axd?api=" + URLEncoder.encode(api) + "&v="
			        + URLEncoder.encode(this.appVersion) + "&imei=" + URLEncoder.encode(this.imei == null ? "" : this.imei)
			        + "&imsi=" + URLEncoder.encode(this.imsi == null ? "" : this.imsi) + "&mb="
			        + URLEncoder.encode(this.phoneModel) + "&mv=" + URLEncoder.encode(this.osVersion) + "&lat="
			        + MainActivity_qqxd.latitude + "&long=" + MainActivity_qqxd.longitude + "&t=" + URLEncoder.encode(timestamp) + "&sign="
			        + URLEncoder.encode(sign) + "&pc=" + URLEncoder.encode("andjob");
			url = fullUrl;
			// URLEncoder already turns spaces into '+', so only the unencoded latitude and
			// longitude can still hold spaces here, and any that remain become underscores.
			url = url.replace(" ", "_");
			return url;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	public final String buildTokenUrl(String baseUrl) {
		String timestamp = currentTimestamp();
		// Same query set as buildApiUrl, but the base URL comes from the caller and the account
		// token replaces the api name.
		String sign = buildSign(this.apiKey, timestamp);
		String fullUrl = baseUrl + "?token=" + URLEncoder.encode(AppState.userAccount) + "&v="
		        + URLEncoder.encode(this.appVersion) + "&imei=" + URLEncoder.encode(this.imei == null ? "" : this.imei)
		        + "&imsi=" + URLEncoder.encode(this.imsi == null ? "" : this.imsi) + "&mb="
		        + URLEncoder.encode(this.phoneModel) + "&mv=" + URLEncoder.encode(this.osVersion) + "&lat="
		        + MainActivity_qqxd.latitude + "&long=" + MainActivity_qqxd.longitude + "&t=" + URLEncoder.encode(timestamp) + "&sign="
		        + URLEncoder.encode(sign) + "&pc=" + URLEncoder.encode("andjob");
		return fullUrl.replace(" ", "_");
	}
}
