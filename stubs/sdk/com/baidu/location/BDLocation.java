package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (com.baidu.location), which can't be had here: one location
 * fix. Only the members the app calls, plus the two result types the stand-in reports.
 */
public class BDLocation {

	/** 网络定位结果（成功） */
	public static final int TypeNetWorkLocation = 161;

	/** 无法定位：没有可用的定位依据，此时定位结果无效 */
	public static final int TypeCriteriaException = 62;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;

	BDLocation(int locType, double latitude, double longitude, String province, String city) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** 省份名称，如"湖北省"、"北京市"；定位失败时为null */
	public String getProvince() {
		return province;
	}

	/** 城市名称，如"武汉市"；未知或定位失败时为null */
	public String getCity() {
		return city;
	}
}
