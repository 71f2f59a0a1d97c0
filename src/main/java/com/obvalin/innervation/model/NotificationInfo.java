/*
 * System message response record held entirely in String fields, so codes such as linktype and
 * isRead are compared as text, and toString dumps it on one line.
 */
package com.obvalin.innervation.model;

/**
 *  
 * 功能描述:系统消息
 */
public class NotificationInfo extends ResponseData{
	public String id;
    public String title;
    public String summary;
    public String content;
	public String linktext;
	public String linkaddress;
	/**
	3 轮播类型
	2 外部链接类型
	1 岗位详情
	9 系统消息*/
	public String linktype;
	public String msgtypecode;
	public String msgtypedesc;
	public String num; //保留使用
	public String isRead; //0为未读，1为已读
	public String auditTime;
	public String sysTime;
	
	@Override
	public String toString() {
		// Prints all thirteen fields in declaration order, so adding a field means extending this
		// string too.
		return "NotificationInfo [id=" + id + ", title=" + title
				+ ", summary=" + summary + ", content=" + content
				+ ", linktext=" + linktext + ", linkaddress=" + linkaddress
				+ ", linktype=" + linktype + ", msgtypecode=" + msgtypecode
				+ ", msgtypedesc=" + msgtypedesc + ", num=" + num + ", isRead="
				+ isRead + ", auditTime=" + auditTime + ", sysTime=" + sysTime
				+ "]";
	}

}
