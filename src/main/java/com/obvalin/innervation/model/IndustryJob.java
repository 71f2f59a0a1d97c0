/*
 * Serializable response record for a node in a job category tree. Counts arrive as strings, and
 * childList nests further IndustryJob nodes.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;
import java.util.List;

public class IndustryJob extends ResponseData implements Serializable {

    public String id;
    public String name;
    public String platename; //版块名称
    public String desc;
    public String praisenum; //点赞数
    public String commentnum; //评论数
    public String childCount; // 二级职位个数
    public String ispraise; //当前用户是否对该职位点过赞 1：点过赞 0：未点赞
    /**
     * Together with endindex, the default asks the related-position query for rows 1 through 15,
     * which is 15 rows.
     */
    public int beginindex = 1; //关联职位的查询开始行
    public int endindex = 15; //关联职位的查询结束行
    public List<IndustryJob> childList; //子栏目、职业信息

    @Override
    public String toString() {
        return "IndustryJob [id=" + id
                + ", name=" + name
                + ", desc=" + desc
                + ", praisenum=" + praisenum
                + ", commentnum=" + commentnum
                + ", childCount=" + childCount
                + ", beginindex=" + beginindex
                + ", endindex=" + endindex
                + ", childList=" + childList
                + "]";
    }

}
