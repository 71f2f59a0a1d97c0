/*
 * Serializable response record of four String fields, each printed by toString; count is text, not
 * a number.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 
 * 功能描述:代码辅导订阅历史json返回实体类
 */
public class TutorintentInfo extends ResponseData implements Serializable{
	
	public String id;
	public String title;
	public String updatetime;
	public String count;
	
	
	@Override
	public String toString() {
		return "TutorintentInfo [id=" + id + ", title=" + title
				+ ", updatetime=" + updatetime + ", count=" + count + "]";
	}
	

}
