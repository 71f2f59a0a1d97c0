package com.obvalin.innervation.model;

public class RecommendJobInfo extends ResponseData {

	/**
	 * Pinned so that serialized instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 4741466384601246868L;

	public String jobId;// 岗位id
	public String entname;// 公司名称
	public String jobname;// 岗位名称
	public String istutor;// 是否提供导师
	public String maxsalary;// 最高薪资
	public String minsalary;// 最低薪资
	/**
	 * Holds several values packed into one string that callers must split.
	 */
	public String location;// 历史位置信息 ,使用时需要拆分
	public String workmodecode;// (0）未知（1）全职（2）实习
	public String readstate; // 已读未读
	public String regioncode; // 城市编码
	public String regionname;// 城市名称
	public String percent;// 推荐 匹配度， 跟高分值越高

	/**
	 * Filled in on the client as a sequence number, not taken from the same source as jobId.
	 */
	public int id;// 手动加序号

	public String publishtime;// 岗位发布时间
}
