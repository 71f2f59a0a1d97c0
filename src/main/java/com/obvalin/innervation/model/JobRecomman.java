/*
 * Recommended job entry whose getSalary reuses HotJobObject's salary formatting, passing max
 * before min as that method expects.
 */
package com.obvalin.innervation.model;

public class JobRecomman {
    public String jobId;
    public String jobName;
    public String maxSalary;
    public String minSalary;
    public String entName;
    public String updateTime;
    public String jobType; //00:urgent 普通招聘 01:campus 校园招聘 02:interment 实习工作

    public String getSalary() {
        return HotJobObject.getFormatSalary(maxSalary,minSalary);
    }
}
