/*
 * Response item for one posted entry, with its author name, head image, content, time, collect
 * flag, counters and origin, all kept as strings as received. isParaise starts as an empty string
 * rather than null, and toString prints every field except weiboimage.
 */
package com.obvalin.innervation.model;

public class WisdomInfo extends ResponseData 
{

	public String id;
	public String userName;
	public String headImg;
	public String content;
	public String time;
	public String iscollected;
	public String paraisecount;
	public String origin;
	public String count;
	public String isvalid;
	public String type;
	public String weiboimage;
	public String isParaise = "";// 是否点赞

	@Override
	public String toString()
	{

		return "WisdomInfo [id=" + id + ", userName=" + userName + ", headImg=" + headImg + ", content=" + content
			+ ", time=" + time + ", iscollected=" + iscollected + ", paraisecount=" + paraisecount + ", origin="
			+ origin + ", count=" + count + ", isvalid=" + isvalid + ", type=" + type + ", isParaise=" + isParaise + "]";
	}

}
