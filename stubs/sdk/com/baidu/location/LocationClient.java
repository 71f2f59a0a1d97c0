package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (com.baidu.location), which can't be had here. It is the
 * device's locator: the fix it reports is given by the system property
 * <code>innervation.location</code> = "latitude,longitude,province[,city]", e.g.
 * "30.52,114.31,湖北省,武汉市".
 * start() reports one fix, on the main thread, to every registered listener: a network fix
 * (BDLocation.TypeNetWorkLocation) from the setting, or, with the setting unset or unreadable, a
 * failed one (BDLocation.TypeCriteriaException, no province or city, coordinates
 * Double.MIN_VALUE as the SDK gives for an invalid fix). stop() drops a fix not yet delivered.
 */
public class LocationClient {

	/** 定位设置：纬度,经度,省份[,城市] */
	public static final String LOCATION_PROPERTY = "innervation.location";

	private LocationClientOption option;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
		this(context, new LocationClientOption());
	}

	public LocationClient(Context context, LocationClientOption option) {
		this.option = option;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		started = true;
		final BDLocation location = locate();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	/** 读取定位设置，得到一次定位结果 */
	static BDLocation locate() {
		String value = System.getProperty(LOCATION_PROPERTY);
		if (value != null) {
			String[] parts = value.split(",");
			if (parts.length >= 3 && parts[2].trim().length() > 0) {
				String city = parts.length > 3 && parts[3].trim().length() > 0 ? parts[3].trim() : null;
				try {
					return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(parts[0].trim()),
							Double.parseDouble(parts[1].trim()), parts[2].trim(), city);
				} catch (NumberFormatException e) {
					// falls through to a failed fix
				}
			}
		}
		return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, null);
	}
}
