/*
 * Serializable holder for work details from JSON: name, socialrole, province, city, district,
 * address and contactphone, all strings. toString prints all seven, and a field that was never set
 * prints as null.
 */
package com.android.qqxd.p2psmalloan.entity.json;

import java.io.Serializable;

public class Work implements Serializable{

	private static final long serialVersionUID = 1L;
	/*occupation\role\province\city\district \address\worktel*/
	public String name ;
	public String province;
	public String socialrole ;
	public String city;
	public String district;
	public String address;
	public String contactphone;
	
	@Override
	public String toString() {
		return "Work [name=" + name + ", province=" + province + ", socialrole="
				+ socialrole + ", city=" + city + ", district=" + district
				+ ", address=" + address + ", contactphone=" + contactphone
				+ "]";
	}
}
