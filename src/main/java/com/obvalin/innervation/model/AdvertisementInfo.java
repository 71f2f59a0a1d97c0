/*
 * Response record for an advertisement with name, creation time, content, remark and closable
 * flag, all strings; toString prints all five.
 */
package com.obvalin.innervation.model;

public class AdvertisementInfo  extends ResponseData
{
    public String name;

    
    public String createtime;

    
    public String content;
    
    public String remark;

    
    public String closable;



    @Override
    public String toString()
    {
        return "AdvertisementInfo=[name=" + name + ",createtime=" + createtime
                + ",content=" + content + ",remark=" + remark
                + ",closable=" + closable + "]";
    }    
    
    
}
