/*
 * Response value object with three text fields and a float percentage; toString prints all four.
 */
package com.obvalin.innervation.model;

/**
 * 
 * 功能描述:获取保存用户信息实体类，VO
 */
public class ObtainInfoVo extends ResponseData {
	
	public String uuid;
	public String professionName;
	public String industryName;
	/**
	 * Primitive float, so it reads 0.0 when not set.
	 */
	public float percentage;
	
	
	@Override
	public String toString() {
		return "ObtainInfoVo [uuid=" + uuid + ", professionName="
				+ professionName + ", industryName=" + industryName
				+ ", percentage=" + percentage + "]";
	}

}
