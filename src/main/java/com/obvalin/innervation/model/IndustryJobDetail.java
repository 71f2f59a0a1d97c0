/*
 * Serializable response record for one job category's details: description, comment and praise
 * counts, whether the current user praised it, tags, notes, requirements and responsibilities, all
 * kept as strings.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class IndustryJobDetail extends ResponseData implements Serializable {

    public String id;
    public String name;
    public String desc;
    public String commentnum; //评论数
    public String praisenum; //点赞数
    public String ispraise; //当前用户是否对该职位点过赞 1：点过赞 0：未点赞
    public String tags; //1：越级；2：创新；
    public String supplements; //备注
    public String requirements; //基本要求
    public String responsibilities; //主要职责

    /**
     * Builds one bracketed line of the detail fields, for logging.
     */
    @Override
    public String toString() {
        return "IndustryJobDetail [id=" + id
                + ", name=" + name
                + ", desc=" + desc
                + ", commentnum=" + commentnum
                + ", praisenum=" + praisenum
                + ", tags=" + tags
                + ", supplements=" + supplements
                + ", requirements=" + requirements
                + ", responsibilities=" + responsibilities
                + "]";
    }

}
