/*
 * Serializable list-item record of seventeen String fields; getApplyState maps the applyState code
 * to display text, and toString dumps every field.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 功能描述: 我的收藏（我的浏览记录）实体 继承ResponseData，其中包括了Json返回中data[]里的数据
 */
public class UserCenterInfo extends ResponseData implements Serializable {

    /**
     * Fixed stream version; changing it stops older serialised instances from being read back.
     */
    private static final long serialVersionUID = -8405473210540233276L;

    public String type; // 记录类型（1:动态/2:岗位）
    public String workmodecode; // 岗位类型（1:实习/2:全职）
    public String title; // 动态标题/岗位标题
    public String address; // 地点列表
    public String content; // 摘要列表 动态内容
    public String startTime; // 时间列表岗位时间
    public String collectTime; // 收藏时间
    public String id; // 动态Id
    public String applyState;
    public String entId; // 第二关键字id，动态和岗位id。作为id全局唯一区
    public String pic; // 图片Url列表
    public String counts; // 图片 栏目下的专刊数量
    public String collectId; // 收藏表id：新需求增加，用于删除收藏
    public String jobId; // 岗位Id
    public String isvalid; // 岗位是否有效，0为有效，1为下线
    public String istutor; // 是否能预约代辅0:不可以，1:可以

    public String newsType; //是否能通知类型（0、跳转URL，1、跳转职达咖啡)

    /** 投递状态的显示文字 */
    public String getApplyState() {
        // Codes "0", "1" and "2" each get their own label; any other value, null included, falls
        // through to the last label, since the literal-first equals calls never throw.
        return "0".equals(applyState) ? "已送达" : "1".equals(applyState) ? "已查看"
                : "2".equals(applyState) ? "已加入人才库" : "已邀请你面试";
    }

    /**
     * Lists all seventeen fields, with applyState printed raw at the end rather than through
     * getApplyState.
     */
    @Override
    public String toString() {
        return "UserCenterInfo [type=" + type + ", workmodecode="
                + workmodecode + ", title=" + title + ", address=" + address
                + ", content=" + content + ", startTime=" + startTime
                + ", collectTime=" + collectTime + ", id=" + id + ", entId="
                + entId + ", pic=" + pic + ", counts=" + counts
                + ", collectId=" + collectId + ", jobId=" + jobId
                + ", isvalid=" + isvalid + ", istutor=" + istutor
                + ", newsType=" + newsType + ", applyState=" + applyState + "]";
    }


}
