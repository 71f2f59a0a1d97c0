/*
 * Holds a user's activity counters as numeric strings that start at "0", and formats them for
 * display with a cap of "999+". Text that does not parse as an int is returned as stored by the
 * single-counter getters, while the combined total falls back to "0".
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class UserOperation implements Serializable
{

	private static final long serialVersionUID = -7848636947771736452L;
	
	public String collectJob = "0"; //查看收藏工作的总数
	public String deliverResume = "0"; //查看投递简历的总数
	public String attentionEnt = "0"; //查看关注企业的总数
	public String collectionCount = "0";// 所有收藏数
	public String remindCount = "0";// 订阅职位未读数
	public String inviteCount = "0";// 邀请未读数

    public String getCollectJob()
    {
    	String collectJob = this.collectJob;
        try
        {
            // Values above 999 become "999+", e.g. "1200" gives "999+"; text that fails to parse,
            // such as "" or "12a", is returned unchanged because the exception is ignored.
            collectJob = Integer.parseInt(collectJob) > 999 ? "999+" : collectJob;
        }
        catch (Exception e)
        {
        }
        return collectJob;
    }

    public String getDeliverResume()
    {
    	String deliverResume = this.deliverResume;
        try
        {
        	deliverResume = Integer.parseInt(deliverResume) > 999 ? "999+" : deliverResume;
        }
        catch (Exception e)
        {
        }
        return deliverResume;
    }

    public String getAttentionEnt()
    {
    	String attentionEnt = this.attentionEnt;
        try
        {
        	attentionEnt = Integer.parseInt(attentionEnt) > 999 ? "999+" : attentionEnt;
        }
        catch (Exception e)
        {
        }
        return attentionEnt;
    }
	
	/**
	 * 总收藏数
	 */
	public String getCollectTotal()
	{
		String collectTotal = "0";
		try
		{
			// Adds the three counts, e.g. 500 + 400 + 200 = 1100 gives "999+"; if any one is null
			// or non-numeric, valueOf throws and the result stays "0".
			int totalCount = Integer.valueOf(collectionCount) + Integer.valueOf(remindCount)
					+ Integer.valueOf(inviteCount);
			collectTotal = totalCount > 999 ? "999+" : totalCount + "";
		}
		catch (Exception e)
		{

		}
		return collectTotal;
	}

}
