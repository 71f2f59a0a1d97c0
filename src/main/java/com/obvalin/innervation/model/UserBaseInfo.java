/*
 * Serializable user base record of four String fields, all printed by toString.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class UserBaseInfo extends ResponseData implements Serializable{

	/**
	 * Fixed stream version for this class; changing it makes previously serialised instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	public String isperfect; // ="0" 简历不完整，"1" 简历完整
	public String city; // 所在城市, 供页面编辑跳转使用
	public String jobtarget; // 意向岗位
	public String workmodecode;// 全职休息状态

	@Override
	public String toString() {
		return "UserBaseInfo [isperfect=" + isperfect + ", city=" + city
				+ ", jobtarget=" + jobtarget + ", workmodecode=" + workmodecode
				+ "]";
	}

}
