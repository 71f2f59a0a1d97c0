/*
 * Serializable record for one experience entry; isEmpty reports whether every content field is
 * blank, and toString dumps all ten fields.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class Practice extends ResponseData implements Serializable {

	public String id; // 主键
	public String etype; // 类型：1工作经验，2实习经验，3项目经验，4毕业设计，5校园活动
	public String name; // 名称
	public String position; // 所在单位，所在项目（公司），所在学校
	public String begintime;// 起始时间
	public String endtime; // 截止时间
	public String content; // 内容
	public String path;
	public String thumbnailpath;// 缩略图
	/** 选填 **/
	public String author;

	/**
	 * True only when all nine fields other than id are null or empty, so a record with just an id
	 * set counts as empty; no trimming happens, so a name of a single space makes it non-empty.
	 */
	public boolean isEmpty() {
		return ((etype == null || "".equals(etype))
				&& (name == null || "".equals(name))
				&& (begintime == null || "".equals(begintime))
				&& (endtime == null || "".equals(endtime))
				&& (position == null || "".equals(position))
				&& (content == null || "".equals(content))
				&& (path == null || "".equals(path))
				&& (thumbnailpath == null || "".equals(thumbnailpath)) && (author == null || ""
				.equals(author)) );
	}

	@Override
	public String toString() {
		return "Practice [id=" + id + ", etype=" + etype + ", name=" + name
				+ ", position=" + position + ", begintime=" + begintime
				+ ", endtime=" + endtime + ", content=" + content + ", path="
				+ path + ", thumbnailpath=" + thumbnailpath + ", author="
				+ author + "]";
	}

}
