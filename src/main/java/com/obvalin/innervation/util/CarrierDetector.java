/*
 * Reads the subscriber ID from the telephony service and maps its leading digits to a carrier
 * code. The ID read is also kept in the public subscriberId field for later callers.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CarrierDetector {
	public TelephonyManager telephonyManager;
	public String subscriberId;

	public CarrierDetector(final Context context) {
		super();
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 根据IMSI前缀判断运营商，无法判断时返回null
	 */
	public String getCarrierCode() {
		// Stays null when there is no telephony service, no subscriber ID, or an ID that starts
		// with none of the listed prefixes.
		String carrier = null;
		if (telephonyManager != null) {
			subscriberId = telephonyManager.getSubscriberId();
			if (null == subscriberId) {
				return carrier;
			}
			if (subscriberId.startsWith("46000")
					|| subscriberId.startsWith("46002")
					|| subscriberId.startsWith("46007")) {
				carrier = "";
			} else if (subscriberId.startsWith("46001")) {
				carrier = "";
			} else if (subscriberId.startsWith("46003")) {
				carrier = "";
			}
		}
		return carrier;
	}
}
