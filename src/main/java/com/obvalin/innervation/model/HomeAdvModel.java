package com.obvalin.innervation.model;

public class HomeAdvModel {

    public String id;

    public String type;//类型0点点大学，1中国名校

    public String title; //名称

    public String img; //图片链接

    public String description; //描述

    /**
     * sort is text; parse it before ordering numerically.
     */
    public String sort; //序号

    public String iosLink; //IOS 链接

    public String androidLink; //Android链接

    public String createTime; //创建时间

    public String updateTime; //更新时间
}
