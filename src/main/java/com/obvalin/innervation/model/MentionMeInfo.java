/*
 * Response payload of five public String fields; readState is kept as text.
 */
package com.obvalin.innervation.model;

public class MentionMeInfo extends ResponseData {
    public String id;
    public String replyUserId; // 回复用户
    public String replyUserName; // 回复用户名称
    public String replyContent; // 回复内容
    public String readState; // 判断是否已读0未读1已读
}
