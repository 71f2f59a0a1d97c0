/*
 * Serializable record for one company news article, with its company id, title, content and
 * creation time kept as plain strings.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 企业新闻
 */
public class EntArticleInfo implements Serializable {
    public String id;
    public String entId;
    public String title;
    public String content;
    public String createtime;
    public String isvalid;
}
