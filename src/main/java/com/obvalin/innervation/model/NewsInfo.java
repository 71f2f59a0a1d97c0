/*
 * Serializable news response record whose flags and counts all arrive as Strings, plus a list of
 * WritingsInfo items; toString gives a one-line text dump.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 功能描述: 新闻举例的实体类
 */
public class NewsInfo extends ResponseData implements Serializable{
	public String id;          	 //新闻Id
	public String title;         //新闻标题
	public String content;       //新闻内容
	public String pic;           //新闻图片url，或Base64的图片
	public String type;          //分段类型0无分段，1有分段
	public String segments;      //分段内容
	public String publishdate;   //发布时间
	public String iscollect;    //是否收藏0否，1是
	public String istopic;		//是否有话题0否，1是
	public String commentcount;//评论总数
	public String count;
	public String isvalid;
	public String clickcount;//点击数
	
    /**
     * Not initialised, so it stays null until filled, and toString then prints "null" for it.
     */
    public ArrayList<WritingsInfo> mWritingsInfoList;

	@Override
	public String toString() {
		// Leaves out commentcount, count and isvalid, so those never show in the dump.
		return "NewsInfo [id=" + id + ", title=" + title + ", content="
				+ content + ", pic=" + pic + ", type=" + type + ", segments="
				+ segments + ", publishdate=" + publishdate + ", iscollect="
				+ iscollect + ", istopic=" + istopic 
				+ ", mWritingsInfoList=" + mWritingsInfoList
				+",clickcount="+clickcount + "]";
	}
	
	
}
