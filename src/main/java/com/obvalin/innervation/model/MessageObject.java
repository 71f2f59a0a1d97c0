package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * Serializable directly rather than through ResponseData, so it cannot be placed in
 * ResponseObject.dataList.
 */
public class MessageObject implements Serializable {
    public String type; // 1、 行业：2、通知：3、互动：4、 推荐：5、助手
    public String typeName;
    /**
     * A count kept as a string; callers must parse it before comparing with zero.
     */
    public String msgCnt; // 多少条，未读0时显示“已阅”
    public String descText; // 描述文字 12345
    public String sourceId; // rsid？该字段“不为空“：所以即为多条情况，“为空” ：为单条情况
    public String sourceTime; // 发布时间
    public String imgUrl; // 图片Url列表
    public String entId; // 企业Id
}
