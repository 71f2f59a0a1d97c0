/*
 * Serializable response record for one invited user: ids, phone-number username, task type, invite
 * time and ingot earned, all kept as strings.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 被邀请的任务
 */
public class Invited extends ResponseData implements Serializable {

    public String id;
    public String userid; // 被邀请人id
    public String username; //被邀请人 电话号码
    public String invitetype; //被邀请的任务类型
    public String createtime; //被邀请时间
    public String ingot; //获得金豆

    /**
     * Lists every field in one bracketed line, for logging.
     */
    @Override
    public String toString() {
        return "Invited [id=" + id
                + ", createtime=" + createtime
                + ", invitetype=" + invitetype
                + ", userid=" + userid
                + ", username=" + username
                + ", ingot=" + ingot
                + "]";
    }

}
