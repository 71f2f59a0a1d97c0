package com.obvalin.innervation.model;

/**
 * 职位的操作信息，比如：点赞，评论等等
 */
public class JobOption extends ResponseData {
    public String praised; // 是否点赞  1是，0否
    /**
     * isCollect and isApply are strings whose values are not checked here.
     */
    public String isCollect; // 是否收藏
    public String isApply; // 是否投递
    public String assessNum; // 评价的数量
}
