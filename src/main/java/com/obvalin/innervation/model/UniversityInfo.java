/*
 * Serializable school record; universtiyUpdateTime is a primitive long, so it reads 0 when unset.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 
 * 功能描述: 学校信息Model
 */
public class UniversityInfo extends ResponseData implements Serializable{
	public String city;
	public String id;
	public String universityId;
	public String universityName;
	
	public long universtiyUpdateTime;
	

}
