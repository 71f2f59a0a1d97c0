/*
 * Plan response value object; every field is a String except uuid, and toString gives a partial
 * dump.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 
 * 功能描述: plan 计划实体类,值对象VO
 */
public class PlanInfoVo extends ResponseData implements Serializable {

	public String remarks; // 计划名称
	public String skillname; // 技能类型
	public String skilltypename;
	public String targetname; // 目标类型
	public String type; // 类型：1今日，2明日，3后天 4已计划 5未计划
	public String typename; // 类型：1今日 显示日期
	/**
	 * Primitive int, so it reads 0 when the response omits it.
	 */
	public int uuid; //uuid
	public String iscompleted; //1:表示完成，0:表示未完成真
	public String userCounts;
	public String date;
	@Override
	public String toString() {
		// Stops at uuid, leaving out iscompleted, userCounts and date.
		return "PlanInfoVo [remarks=" + remarks + ", skillname=" + skillname
				+ ", skilltypename=" + skilltypename + ", targetname="
				+ targetname + ", type=" + type + ", typename=" + typename
				+ ", uuid=" + uuid + "]";
	}

}
