/*
 * Response item pairing a job name with an integer sort order and a type string that starts empty
 * instead of null.
 */
package com.obvalin.innervation.model;

public class VocationInfo extends ResponseData {

	public String jobname;
	public int sort;

    public String type = "";

	@Override
	public String toString() {
	
		return "VocationInfo [jobname=" + jobname + ", sort=" + sort + "]";
	}

}
