package com.obvalin.innervation.model;

/**
 * 
 * 功能描述:多条新闻的广告实体类
 */
public class NewsPaperAD extends AdvertisementInfo{
	/**
	 * The fields are independent strings and nothing here checks them against one another.
	 */
	public String desc;   //描述
	public String title; 	// 广告标题
	/**
	 * Compared as text: "0" means there is no link and "1" means detail holds one.
	 */
	public String type;   //是否有链接 0 无  ,1有
	public String detail;//广告链接
	public String img;	//图片URL
	public String charges;

}
