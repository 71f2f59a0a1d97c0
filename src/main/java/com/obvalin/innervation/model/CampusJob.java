/*
 * Response record for a campus job listing: mark, hold time, count and today as strings, plus a
 * list of CampusJobItem rows; toString leaves out mark.
 */
package com.obvalin.innervation.model;

import java.util.List;

/**
 * 校园精英计划实体
 */
public class CampusJob extends ResponseData
{
    /** 信息标记 */
    public String mark;

    /** 举办时间 */
    public String holdTime;

    /** 数量 */
    public String count;

    /** 今日 */
    public String today;

    /** 列表 */
    public List<CampusJobItem> list;

    @Override
    public String toString()
    {
        return "CampusJob [holdTime=" + holdTime + ", count=" + count
                + ", today=" + today + ", list=" + list + "]";
    }

    
}
