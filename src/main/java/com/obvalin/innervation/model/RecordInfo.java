/*
 * Plain data record for one item in the recruiting-news list; every field, even count, is kept as
 * a String.
 */
package com.obvalin.innervation.model;

/**
 * 招聘动态
 */
public class RecordInfo extends ResponseData {

    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String content;
    public String date; //createtime
    public String type;
    public String count;

}
