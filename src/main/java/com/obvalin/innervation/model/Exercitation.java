/*
 * Serializable response record for one internship entry, holding company, position, industry code,
 * dates, duties and reference person as strings. isEmpty lets callers tell whether any of these
 * has been filled in.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class Exercitation extends ResponseData implements Serializable {

    public String id; //id
    public String entname; //该实习所在的企业
    public String jobname; //实习岗位
    public String industrycode; //实习行业编码
    public String begintime; //实习开始时间
    public String endtime; //实习结束时间
    public String jobdesc; //岗位工作内容
    public String author; //实习证明人

    public Exercitation() {
        super();

    }

    /**
     * Returns true only when all six of entname, jobname, begintime, endtime, jobdesc and author
     * are null or "". The id and industrycode fields are not checked, so an entry that has only an
     * id still counts as empty.
     */
    public boolean isEmpty() {
        return ((entname == null || "".equals(entname))
                && (jobname == null || "".equals(jobname))
                && (begintime == null || "".equals(begintime))
                && (endtime == null || "".equals(endtime))
                && (jobdesc == null || "".equals(jobdesc))
                && (author == null || "".equals(author)));
    }

    @Override
    public String toString() {
        return "Exercitation [id=" + id
                + ", entname=" + entname
                + ", jobname=" + jobname
                + ", industrycode=" + industrycode
                + ", begintime=" + begintime
                + ", endtime=" + endtime
                + ", jobdesc=" + jobdesc
                + ", author=" + author
                + "]";
    }

}
