/*
 * Plain holder for one part-time job's id, title, employer, top salary and location.
 */
package com.obvalin.innervation.model;

public class PartTimeJob {
    public int jobid;
    public String jobname;
    public String entname;
    public int maxsalary;
    public String locationdetail;
}
