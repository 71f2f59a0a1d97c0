/*
 * One resume entry from the list reply; ResumeListParser never sets isSelected, so it starts
 * false.
 */
package com.obvalin.innervation.model;

public class ResumeInfo extends ResponseData {
    public String id;       // 主键ID
    public String name;     // 简历名称
    public String iscomplete;       // 是否完整
    public boolean isSelected = false;
}
