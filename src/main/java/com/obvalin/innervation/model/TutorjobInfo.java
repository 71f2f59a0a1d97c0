/*
 * Response record of seven String fields, salary and isvalid included, so numeric or flag checks
 * must compare text; toString prints all seven.
 */
package com.obvalin.innervation.model;

/**
 * 
 * 功能描述:代辅 岗位
 */
public class TutorjobInfo extends ResponseData{
	public String jobId;
	public String tutorId;
	public String name ;
	public String salary;
	public String createTime;
	public String subjectName ;
	public String isvalid;
	
	@Override
	public String toString() {
		return "TutorjobInfo [jobId=" + jobId + ", tutorId=" + tutorId
				+ ", name=" + name + ", salary=" + salary + ", createTime="
				+ createTime + ", subjectName=" + subjectName + ", isvalid="
				+ isvalid + "]";
	}

}
