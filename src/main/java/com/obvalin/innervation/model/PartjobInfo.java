/*
 * Part-time job listing response with all sixteen fields held as Strings, salaries and distance
 * included, so any arithmetic needs explicit parsing.
 */
package com.obvalin.innervation.model;

/**
 * 
 * 功能描述:兼职
 */
public class PartjobInfo extends ResponseData{
	public String  istop; 
	public String  jobid; //岗位Id
	public String  jobname;//岗位名称
	public String  minsalary;//最低工资
	public String  maxsalary;//最高工资
	public String  cityName;//城市名称
	public String  cityCode;//城市Code
	public String  entname;//公司名称
	public String  updatetime;//更新时间
	public String  type; 
	public String  jobCounts; //有多少课程计划
	public String  istutor; //是否能预约代辅0:不可以，1:可以
	public String  tutorId; //导师id
	public String  distance;
	public String  workmode;
	public String  entId; 
	
	
	
	@Override
	public String toString() {
		// Omits istop, minsalary, maxsalary, distance, workmode and entId, so these do not appear
		// when the object is printed.
		return "PartjobInfo [jobid=" + jobid + ", jobname=" + jobname
				+ ", cityName=" + cityName + ", cityCode=" + cityCode
				+ ", entname=" + entname + ", updatetime=" + updatetime
				+ ", jobCounts=" + jobCounts + ", type=" + type
				+ ", istutor=" + istutor + ", tutorId=" + tutorId + "]";
	}
	
}
