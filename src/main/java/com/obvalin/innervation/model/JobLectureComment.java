package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 讲座评论实体类
 */
public class JobLectureComment extends ResponseData implements Serializable {

    /**
     * Every value, including times and count, is a string; parse count before comparing it with
     * zero.
     */
    public String id; //评论id
    public String commenttime; //评论时间
    public String headimage; //评论用户头像
    public String content; //评论内容
    public String praisetimes; //点赞次数
    public String count; //回复数 回复数大于0的时候要显示回复按钮
    public String username; //评论用户昵称
    public String userid; //评论用户id
    public String systime; //服务器时间
    public String replayuserid; //回复人id
    public String replayusername; //回复人昵称
    public String replayid; //回复id
    public String replaycontent; //回复内容

}
