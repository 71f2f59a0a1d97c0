/*
 * Response record for one app icon entry. Every attribute, including counts and flags such as
 * likeNum, isHot and showtitlebar, is kept as a string. toString prints all eleven fields in
 * declaration order.
 */
package com.obvalin.innervation.model;

/**
 * 应用图标数据结构
 */
public class AppInfo extends ResponseData
{
    /** ID */
    public String id;

    /** 图标路径 */
    public String iconUrl;

    /** 图标名称 */
    public String name;

    /** 图标描述 */
    public String desc;

    /** 喜爱次数 */
    public String likeNum;

    /** 应用包名 */
    public String appPackName;

    /** 加载URL */
    public String loadUrl;

    /** 是否是热门 */
    public String isHot;

    /** 应用类型 */
    public String type;

    /** 是否展示标题栏 */
    public String showtitlebar;

    /** 方法 */
    public String method;

    @Override
    public String toString()
    {
        return "AppInfo=[id=" + id + ",iconUrl=" + iconUrl + ",name=" + name
                + ",desc=" + desc + ",likeNum=" + likeNum + ",appPackName="
                + appPackName + ",loadUrl=" + loadUrl + ",isHot=" + isHot
                + ",type=" + type + ",showtitlebar=" + showtitlebar
                + ",method=" + method + "]";
    }


}
