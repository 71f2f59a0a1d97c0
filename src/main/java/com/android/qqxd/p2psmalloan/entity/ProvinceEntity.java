/*
 * Serializable province record with id, name, remark and sort position, accessed through plain
 * getters and setters; toString prints all four.
 */
package com.android.qqxd.p2psmalloan.entity;

import java.io.Serializable;

public class ProvinceEntity implements Serializable {
	/**
	 * The serial version is fixed, so an incompatible field change needs a new value or old
	 * serialized provinces fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private int ProID;
	private String ProName;
	private String ProRemark;
	private int ProSort;

	public int getProID() {
		return this.ProID;
	}

	public String getProName() {
		return this.ProName;
	}

	public String getProRemark() {
		return this.ProRemark;
	}

	public int getProSort() {
		return this.ProSort;
	}

	public void setProID(int proID) {
		this.ProID = proID;
	}

	public void setProName(String proName) {
		this.ProName = proName;
	}

	public void setProRemark(String proRemark) {
		this.ProRemark = proRemark;
	}

	public void setProSort(int proSort) {
		this.ProSort = proSort;
	}

	@Override
	public String toString() {
		return "ProvinceEntity [ProID=" + this.ProID + ", ProName="
		        + this.ProName + ", ProSort=" + this.ProSort + ", ProRemark="
		        + this.ProRemark + "]";
	}
}
