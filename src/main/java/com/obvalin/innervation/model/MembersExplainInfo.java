/*
 * Response record for a membership explanation item, with name, content, remark, creation time and
 * closable, all kept as strings.
 */
package com.obvalin.innervation.model;

public class MembersExplainInfo extends ResponseData {
    public String name; //名字
    public String content; //内容
    public String remark; //备注信息
    public String createTime; //创建时间
    public String closable;

    @Override
    public String toString() {
        return "AppInfo=["
                + "name=" + name + ","
                + "contents=" + content
                + "]";
    }
}
