package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (com.baidu.location), which can't be had here: the options a
 * LocationClient is started with. They are kept but change nothing: the stand-in's fix comes from
 * the setting described in LocationClient.
 */
public class LocationClientOption {

	boolean openGps;
	String addrType;
	int scanSpan;
	int priority;
	boolean disableCache;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}
}
