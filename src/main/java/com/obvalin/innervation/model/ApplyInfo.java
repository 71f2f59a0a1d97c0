/*
 * Response record for an application that holds a nested JobDetailsInfo; toString prints the apply
 * time, type and job, but leaves out id and counts.
 */
package com.obvalin.innervation.model;

public class ApplyInfo extends ResponseData
{
    public String id;
    
    public String applytime;
    
    public String type;
    
    public String counts;

    public JobDetailsInfo jobInfo;

    @Override
    public String toString()
    {
        return "ApplyInfo [applytime=" + applytime 
                + ", type=" + type + ", jobInfo=" + jobInfo + "]";
    }


}
