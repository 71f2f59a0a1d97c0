package com.obvalin.innervation.model;

/**
 * 校园活动的Info
 */
public class CareerTalkOtherInfo
{
    /** 校园活动的名称 */
    public String campusTalkName;

    /** 校园活动的ID */
    public String campusTalkId;

}
