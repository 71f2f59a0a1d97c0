/*
 * Serializable holder for household data from JSON, all kept as strings: marriage, children,
 * life_range, expendmonth, salarymonth and salarymode; toString prints all six fields.
 */
package com.android.qqxd.p2psmalloan.entity.json;

import java.io.Serializable;

public class Family implements Serializable{

	private static final long serialVersionUID = 1L;
	public String marriage;
	public String children;
	public String life_range;
	public String expendmonth ;
	public String salarymonth;
	public String salarymode;

	
	@Override
	public String toString() {
		return "Family [marriage=" + marriage + ", children=" + children
				+ ", life_range=" + life_range + ", expendmonth=" + expendmonth
				+ ", salarymonth=" + salarymonth + ", salarymode=" + salarymode
				+ "]";
	}	
}
