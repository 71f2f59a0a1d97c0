package com.obvalin.innervation.model;

public class MyRssInfo {
    /**
     * These are not final, so they are not compile-time constants and cannot be switch case
     * labels. The hex literals equal 1, 2 and 3.
     */
    public static int SYSNOTIFY = 0x001;//系统推荐
    public static int CAREERTALK = 0x002; //职业话题
    public static int CLASSROOM = 0x003; //职业课堂

    public String entId;// id
    public String subName;// 名称列表
    public String imgUrl;// imgUrl
    public int type; //1系统推荐2待业话题
}
