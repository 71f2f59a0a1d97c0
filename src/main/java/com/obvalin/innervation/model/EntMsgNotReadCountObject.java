/*
 * Holds an unread message count for each company position type, with the count kept as a string.
 */
package com.obvalin.innervation.model;

public class EntMsgNotReadCountObject {
    public String subType; //企业职位类型
    public String subTypeName; //职位名称
    public String msgCnt; // 消息数
}
