/*
 * Serializable holder for the login JSON reply, nesting Citizen, Work, a Contacts list and Family
 * beside ret, mobilephone, token and socialrole. toString builds on the nested toString methods
 * and does not print family.
 */
package com.android.qqxd.p2psmalloan.entity.json;

import java.io.Serializable;
import java.util.List;

public class LoginJsonEntity implements Serializable{
	private static final long serialVersionUID = -1452895261479890077L;
	public String ret ;
	public String mobilephone;
	public String token;
	public String socialrole;
	public Citizen citizen ;
	public Work work ;
	public List<Contacts> contacts;
	public Family family;

	@Override
	public String toString() {
		return "LoginJsonEntity [ret=" + ret + ", mobilephone=" + mobilephone
				+ ",token=" + token + "," + "  socialrole="
				+ socialrole + ", citizen=" + citizen + ", work=" + work + ""
				+ ",contacts=" + contacts + "]";
	}
}
