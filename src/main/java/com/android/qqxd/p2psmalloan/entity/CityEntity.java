/*
 * Serializable city record holding its id, name and sort position, plus a province id, with plain
 * getters and setters and a toString that prints all four.
 */
package com.android.qqxd.p2psmalloan.entity;

import java.io.Serializable;

public class CityEntity implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable while the fields stay compatible;
	 * changing fields incompatibly without changing it breaks reading old data.
	 */
	private static final long serialVersionUID = 1L;
	private int CityID;
	private String CityName;
	private int CitySort;
	private int ProID;

	public int getCityID() {
		return this.CityID;
	}

	public String getCityName() {
		return this.CityName;
	}

	public int getCitySort() {
		return this.CitySort;
	}

	public int getProID() {
		return this.ProID;
	}

	public void setCityID(int cityID) {
		this.CityID = cityID;
	}

	public void setCityName(String cityName) {
		this.CityName = cityName;
	}

	public void setCitySort(int citySort) {
		this.CitySort = citySort;
	}

	public void setProID(int proID) {
		this.ProID = proID;
	}

	@Override
	public String toString() {
		return "CityEntity [CityID=" + this.CityID + ", CityName=" + this.CityName + ", ProID=" + this.ProID
		        + ", CitySort=" + this.CitySort + "]";
	}
}
