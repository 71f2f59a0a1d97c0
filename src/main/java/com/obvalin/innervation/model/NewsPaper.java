/*
 * Serializable news or column response record; every field is a String except isSubscribed, and
 * toString dumps it on one line.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 *  功能描述:新闻时期详情
 */
public class NewsPaper extends ResponseData implements Serializable{
    public String recentFocusId; //最近Id
    public String title; //标题
    public String content; //内容
    public String costs; //消耗集团
    public String updateTime; //最近更新时间
    public String recentFocus; //近期焦点
    public String type; //1新闻2专栏
    public String msgContent; //返回错误信息
    public String key;         //专栏：栏目key
    /**
     * Primitive boolean, so it reads false whenever the response does not set it.
     */
    public boolean isSubscribed; //栏目：是否订阅
    public String img;

	@Override
	public String toString() {
		// The dump covers every field except img.
		return "NewsPaper [recentFocusId=" + recentFocusId + ", title=" + title
				+ ", content=" + content + ", costs=" + costs
				+ ", updateTime=" + updateTime + ", recentFocus=" + recentFocus
				+ ", type=" + type + ", msgContent=" + msgContent + ", key="
				+ key + ", isSubscribed=" + isSubscribed 
				+ "]";
	}

}
