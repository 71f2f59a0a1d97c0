/*
 * Serializable phone book contact with a name, phone, last contact time and contact count, plus a
 * local id and a flag. With a Gson instance that honours @Expose, only the four annotated fields
 * are converted, and id and flag stay out of the JSON.
 */
package com.android.qqxd.p2psmalloan.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Contacts implements Serializable {
	// 电话簿联系人
	private static final long serialVersionUID = 1L;
	private int id;
	@Expose
	private String name;
	@Expose
	private String phone;
	/**
	 * Last contact time and contact count are both held as strings, so any parsing or formatting
	 * happens where they are filled or read.
	 */
	@Expose
	private String last;// 上次联系时间
	@Expose
	private String count;// 联系次数
	private int flag;

	public Contacts() {
		super();
	}

	public Contacts(int id, int flag, String name, String phone, String last,
			String count) {
		super();
		this.id = id;
		this.flag = flag;
		this.name = name;
		this.phone = phone;
		this.last = last;
		this.count = count;
	}

	public String getCount() {
		return count;
	}

	public int getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	public String getLast() {
		return last;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLast(String last) {
		this.last = last;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String toString() {
		return "Contacts [id=" + id + ", flag=" + flag + ", name=" + name
				+ ", phone=" + phone + ", last=" + last + ", count=" + count
				+ "]";
	}

}
