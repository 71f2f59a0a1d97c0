/*
 * Serializable record for one collected item: id, user, type, time and count, plus six nested info
 * objects for news, tutor job, job, campus talk, enterprise article and wisdom. toString prints
 * the core fields and five of the nested objects, leaving out entariticleinfo.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class CollectInfo extends ResponseData implements Serializable
{
    private static final long serialVersionUID = 3333006036495973603L;

    public String id;
    
    public String userid;
    
    public String type;
    
    public String collecttime;

    public String counts;

    public NewsInfo newsinfo;
    
    public TutorjobInfo tutorjobInfo;

    public JobDetailsInfo jobinfo;
    
    public CampustalkInfo campustalkInfo;
    
    public EntArticleInfo entariticleinfo;
    
    public WisdomInfo wisdomInfo;
    

    @Override
    public String toString()
    {
        return "CollectInfo [id=" + id + ", userid=" + userid + ", type=" + type
                + ", collecttime=" + collecttime + ", counts=" + counts
                + ", newsinfo=" + newsinfo + ", jobinfo=" + jobinfo
                + ", campustalkInfo=" + campustalkInfo + ", wisdomInfo="
                + wisdomInfo + ", tutorjobInfo=" + tutorjobInfo
                + "]";
    }


    
}
