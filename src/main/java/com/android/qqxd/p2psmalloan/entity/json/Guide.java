/*
 * Serializable holder for a JSON reply with int flag and submitflag values, a token, the
 * loanrequesturl, loanprogressurl and loanlisturl strings, a ret status, and name and mobilephone;
 * toString prints all nine fields.
 */
package com.android.qqxd.p2psmalloan.entity.json;

import java.io.Serializable;

public class Guide implements Serializable{
	private static final long serialVersionUID = 1L;
	public int flag ;
	public String token;
	public String loanrequesturl;
	public String loanprogressurl;
	public String loanlisturl;
	public String ret;
	public int submitflag ;
	public String name;
	public String mobilephone;
	
	@Override
	public String toString() {
		return "Guide [flag=" + flag + ", token=" + token
				+ ", loanrequesturl=" + loanrequesturl + ", loanprogressurl="
				+ loanprogressurl + ", loanlisturl=" + loanlisturl + ", ret="
				+ ret + ", submitflag=" + submitflag + ", name=" + name
				+ ", mobilephone=" + mobilephone + "]";
	}
	
	
}
