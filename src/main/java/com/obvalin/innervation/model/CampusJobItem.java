/*
 * Response record for one row of a campus job list: id, title, city, university, time and state as
 * strings, with a fixed serialVersionUID; toString leaves out state.
 */
package com.obvalin.innervation.model;

/**
 * 校园精英计划列表实体
 */
public class CampusJobItem extends ResponseData
{
    private static final long serialVersionUID = 303909340126188061L;

    /** ID */
    public String id;

    /** 标题 */
    public String title;

    /** 城市 */
    public String city;

    /** 学校 */
    public String university;

    /** 时间 */
    public String time;
    /** 状态 */
    public String state;

    @Override
    public String toString()
    {
        return "CampusJobItem [id=" + id + ", title=" + title + ", city=" + city
                + ", university=" + university + ", time=" + time + "]";
    }

    
}
