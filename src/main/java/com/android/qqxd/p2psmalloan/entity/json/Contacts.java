/*
 * Serializable holder for one contact entry parsed from JSON, with a seq number, name,
 * relationship and contactphone; toString prints all four fields.
 */
package com.android.qqxd.p2psmalloan.entity.json;

import java.io.Serializable;

public class Contacts implements Serializable{

	private static final long serialVersionUID = 1L;
	public int seq;
	public String name;
	public String relationship;
	public String contactphone;
	
	@Override
	public String toString() {
		return "Contacts [seq=" + seq + ", name=" + name + ", relationship="
				+ relationship + ", contactphone=" + contactphone + "]";
	}
}
