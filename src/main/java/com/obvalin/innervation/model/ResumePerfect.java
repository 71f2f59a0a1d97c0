/*
 * Response record of four String fields; toString prints all four, starting with isexists rather
 * than in declaration order.
 */
package com.obvalin.innervation.model;

public class ResumePerfect extends ResponseData{

    public String isperfect; //(0) 没填写简历不完整 (1) 已填写简历完整
    public String isexists; // 是否查询到有记录（0）未填写，(1) 已填写
    public String jobtarget; //工作目标（0）未填写，(1) 已填写
    public String updatetime; //更新时间
	
	@Override
	public String toString() {
		return "ResumePerfect [isexists=" + isexists + ", isperfect="
				+ isperfect + ", jobtarget=" + jobtarget + ", updatetime="
				+ updatetime + "]";
	}
}
