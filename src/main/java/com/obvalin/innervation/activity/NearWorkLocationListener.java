/*
 * Receives location fixes for NearWorkActivity from a LocationClient. A fix is stored in geoCoord
 * and handed on through NearWorkActivity.onLocationReady. A null fix shows the location-failure
 * text in noDataView instead.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ActivityStack;

final class NearWorkLocationListener implements BDLocationListener {
	final NearWorkActivity nearWorkActivity;
	/**
	 * Client this listener is registered on, so the listener can unregister itself from it.
	 */
	private final LocationClient locationClient;

	NearWorkLocationListener(NearWorkActivity activity, LocationClient client) {
		super();
		nearWorkActivity = activity;
		locationClient = client;
	}

	/**
	 * POI results are ignored; only onReceiveLocation drives the screen.
	 */
	@Override
	public final void onReceivePoi(BDLocation location) {
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// When isUnique is false, the first callback ends updates: the listener unregisters
		// itself, stops the client and closes locationDialog.
		if (!ActivityStack.getInstance().isUnique(nearWorkActivity.currentActivity)) {
			if (location != null) {
				// Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9". The
				// value is set before onLocationReady is called.
				nearWorkActivity.geoCoord = location.getLongitude() + "," + location.getLatitude();
				NearWorkActivity.onLocationReady(nearWorkActivity);
			} else {
				nearWorkActivity.noDataView.setText(R.string.nearwork_location_faile);
				nearWorkActivity.noDataView.setVisibility(View.VISIBLE);
			}

			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
			if (nearWorkActivity.locationDialog != null && nearWorkActivity.locationDialog.isShowing()) {
				nearWorkActivity.locationDialog.dismiss();
			}

		}
	}
}
