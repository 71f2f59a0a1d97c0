/*
 * Serializable district record with its id, name and sort position, plus a city id, exposed
 * through plain getters and setters and printed by toString.
 */
package com.android.qqxd.p2psmalloan.entity;

import java.io.Serializable;

public class DistrictEntity implements Serializable {
	/**
	 * Fixed at 1, so serialized districts stay readable only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int CityID;
	private String DisName;
	private int DisSort;
	private int Id;

	public int getCityID() {
		return this.CityID;
	}

	public String getDisName() {
		return this.DisName;
	}

	public int getDisSort() {
		return this.DisSort;
	}

	public int getId() {
		return this.Id;
	}

	public void setCityID(int cityID) {
		this.CityID = cityID;
	}

	public void setDisName(String disName) {
		this.DisName = disName;
	}

	public void setDisSort(int disSort) {
		this.DisSort = disSort;
	}

	public void setId(int id) {
		this.Id = id;
	}

	@Override
	public String toString() {
		return "DistrictEntity [Id=" + this.Id + ", DisName=" + this.DisName
		        + ", CityID=" + this.CityID + ", DisSort=" + this.DisSort + "]";
	}
}
