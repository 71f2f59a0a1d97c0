package com.obvalin.innervation.model;

/**
 * 企业新闻
 */
public class EntArticleInfo {
    /**
     * All fields are plain strings kept as received; none are parsed here.
     */
    public String id;
    public String entId;
    public String title;
    public String content;
    public String createtime;
    public String isvalid;
}
