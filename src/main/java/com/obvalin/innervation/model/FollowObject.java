/*
 * Serializable item for a followed company or university, as the type comment shows. num holds a
 * job or news count, and hasSub defaults to "0".
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class FollowObject implements Serializable {

    public String type; //3 ==>关注企业 4==>关注大学
    public String title;
    public String num; //职位数 新闻数
    public String logo;
    public String descrption;
    public String entId;
    public String hasSub = "0";

    /**
     * Joins every field as label-value pairs separated by two spaces, for logging.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append("type: ").append(type).append("  ")
                .append("title: ").append(title).append("  ")
                .append("num: ").append(num).append("  ")
                .append("logo: ").append(logo).append("  ")
                .append("descrption: ").append(descrption).append("  ")
                .append("entId: ").append(entId).append("  ")
                .append("hasSub: ").append(hasSub).toString();
    }

}
