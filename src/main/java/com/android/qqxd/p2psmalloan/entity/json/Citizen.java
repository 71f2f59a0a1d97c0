/*
 * Serializable holder for citizen data from JSON: citizen_name and citizenno, citizenphoto, and
 * bankcardno, banktype and bankarea. The citizen, photo and bank card groups each carry an int
 * *_verified field, whose values this class does not interpret. toString lists every field.
 */
package com.android.qqxd.p2psmalloan.entity.json;

import java.io.Serializable;

/**
 * 公民信息
 */
public class Citizen implements Serializable{

	private static final long serialVersionUID = 1L;
	public String citizen_name;
	public int citizen_verified;
	public String citizenno;
	public int citizenphoto_verified ;
	public String citizenphoto;
	public int bankcard_verified ;
	public String bankcardno;
	public String banktype;
	public String bankarea;
	
	@Override
	public String toString() {
		return "Citizen [citizen_name=" + citizen_name + ", citizen_verified="
				+ citizen_verified + ", citizenno=" + citizenno
				+ ", citizenphoto_verified=" + citizenphoto_verified
				+ ", citizenphoto=" + citizenphoto + ", bankcard_verified="
				+ bankcard_verified + ", bankcardno=" + bankcardno
				+ ", banktype=" + banktype + ", bankarea=" + bankarea
				+ "]";
	}
	
}
