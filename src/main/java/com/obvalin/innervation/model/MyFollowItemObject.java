/*
 * Bare holder of three String fields; not Serializable, unlike ResponseData subclasses.
 */
package com.obvalin.innervation.model;

public class MyFollowItemObject {
    public String type; // 1、 行业：2、通知：3、互动：4、 推荐：5、助手
    public String typeName;
    public String msgCnt; // 多少条，未读0时显示“已阅”

}
