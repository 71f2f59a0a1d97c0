/*
 * Plain article holder, mostly string fields for ids, titles, picture URLs, counters and content,
 * plus two int fields, groupSort and withinGroupSort.
 */
package com.obvalin.innervation.model;

/**
 * Article的实体类
 */
public class ArticleObject
{
    public String articleId;
    
    public String entId;
    
    public String entName;
    
    public String group;
    
    public String type;
    
    public String title;
    
    public String tagText;
    
    public String bigPicUrl;
    
    public String showOption;
    
    public String picUrl;
    
    public String viewCnt;
    
    public String isCollect;
    
    public String commentCnt;
    
    public int groupSort;
    
    public int withinGroupSort;
    
    public String content;
    
    public String html5;
}
