package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 功能描述: 项目经验实体类
 */
public class ProjectExperience extends ResponseData implements Serializable {

    /**
     * Same shape as Practice without etype, path or thumbnailpath, and with no isEmpty check.
     */
    public String id;            //主键
    public String name;        //项目名称
    public String position;    //项目职位
    public String begintime;    //起始时间
    public String endtime;        //截止时间
    public String content;        //项目描述
    public String author;        //项目完成人
}
