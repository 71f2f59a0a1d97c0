/*
 * Response record of five String fields and a list of image strings; toString prints all six,
 * showing "null" when imgList was never set.
 */
package com.obvalin.innervation.model;

import java.util.ArrayList;

/**
 * 
 * 功能描述: 试读实体
 */
public class TryReadInfo extends ResponseData {
	public String name;
	public String createtime;
	public String content;
	public String remark;
	public String closable;
	public ArrayList<String> imgList;

	@Override
	public String toString() {
		return "TryReadInfo [name=" + name + ", createtime=" + createtime
				+ ", content=" + content + ", remark=" + remark + ", closable="
				+ closable + ", imgList=" + imgList + "]";
	}

}
