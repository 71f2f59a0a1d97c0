/*
 * Response record for one campus activity's details, all string fields. It covers the start time,
 * the city code and names, the address, the company, the content and the contact details, along
 * with the collect and reminder flags and the author's type, id and name. toString prints all
 * eighteen fields in declaration order.
 */
package com.obvalin.innervation.model;

public class CampusJobDetail extends ResponseData{
	//ID
	public String id;
	//名称
	public String name ;
	//信息来源
	public String infosource;
	//开始时间
	public String starttime;
	//所在城市code
	public String citycode;
	//所在城市名字
	public String cityname;
	//第一级城市名字
	public String firstcityname;
	//所在地点
	public String address;
	//企业名称
	public String entname;
	//活动内容
	public String content;
	//联系人
	public String contactperson;
	//联系方式
    public String contactphone;
    //是否收藏
    public String iscollect;
    //是否添加日历
    public String isremind;
    //发布者类型
    public String authortype;
    //发布者ID
    public String authorid;
    //发布者名字
    public String authorname;
    //活动对应学校
    public String university;
    
	@Override
	public String toString() {
		return "CampusJobDetail [id=" + id + ", name=" + name + ", infosource="
				+ infosource + ", starttime=" + starttime + ", citycode="
				+ citycode + ", cityname=" + cityname + ", firstcityname="
				+ firstcityname + ", address=" + address + ", entname="
				+ entname + ", content=" + content + ", contactperson="
				+ contactperson + ", contactphone=" + contactphone
				+ ", iscollect=" + iscollect + "isremind="+isremind+"authortype="+authortype+"authorid="+authorid+"authorname="+authorname+"university="+university+ "]";
	}
}
