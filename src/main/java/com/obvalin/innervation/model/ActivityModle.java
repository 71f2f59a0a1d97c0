/*
 * Plain holder for an activity entry: name, icon, description, version, Android and iOS links,
 * begin and end times, and an expiry flag.
 */
package com.obvalin.innervation.model;

public class ActivityModle
{
    /** 名称 */
    public String name;

    /** 图标 */
    public String imgUrl;

    /** 描述 */
    public String desc;

    /** 版本 */
    public String version;

    /** Android 链接 */
    public String androidLink;
    
    public String iosLink;
    
    public String beginTime;
    
    public String endTime;
    
    public String isExpired;
}
