/*
 * Response record for a full job posting: salary bounds, dates, head count, descriptions,
 * location, benefit and competency id lists, contact data, and the current user's collected,
 * applied and apply-state values. Almost every value is kept as a string as received;
 * isDoubleChoose is the only boolean.
 */
package com.obvalin.innervation.model;

public class JobDetailsInfo extends ResponseData {
    public String id;
    public String name;
    public String company;
    public String companyId;
    public String minsalary;
    public String maxsalary;
    public String createtime;
    public String invalidtime;
    public String jobnum;
    public String gender;
    public String description;
    public String entDescription;
    public String address;  //  经纬度
    public String jobtype;
    public String competencyids;
    public String benefitsids;
    public String otherbenefits;
    public String workyearsdic;
    public String contactname;
    public String isshowcontact;
    public String pubtime;  //  发布职位时间
    public String userid;
    public String isCollected;
    public String isApplied;
    public String phone;
    public String isvalid;
    public String istutor;
    public String turtorId;
    public String addressname;
    public String workmodecode;
    public String skill; //技能要求
    public String entcontactaddress; //公司联系方式、公司地址、详细地址
    public String entlocationid; // 公司联系方式、公司地址、地址id(用于地图应用打开和关闭详情的时候标记地址)
    /**
     * Primitive boolean, so it is false unless something sets it.
     */
    public boolean isDoubleChoose;
    public String otherjobnum;
    public String applystate;
    public String auditstatus;

    /**
     * Lists every field in declaration order in one bracketed line. With over thirty fields the
     * result is long and suited to logging rather than display.
     */
    @Override
    public String toString() {
        return "JobDetailsInfo [id=" + id + ", name=" + name + ", company="
                + company + ", companyId=" + companyId + ", minsalary="
                + minsalary + ", maxsalary=" + maxsalary + ", createtime="
                + createtime + ", invalidtime=" + invalidtime + ", jobnum="
                + jobnum + ", gender=" + gender + ", description="
                + description + ", entDescription=" + entDescription
                + ", address=" + address + ", jobtype=" + jobtype
                + ", competencyids=" + competencyids + ", benefitsids="
                + benefitsids + ", otherbenefits=" + otherbenefits
                + ", workyearsdic=" + workyearsdic + ", contactname="
                + contactname + ", isshowcontact=" + isshowcontact
                + ", pubtime=" + pubtime + ", userid=" + userid
                + ", isCollected=" + isCollected + ", isApplied="
                + isApplied + ", phone=" + phone + ", isvalid=" + isvalid
                + ", istutor=" + istutor + ", turtorId=" + turtorId
                + ", addressname=" + addressname + ", workmodecode="
                + workmodecode + ", skill=" + skill
                + ", entcontactaddress=" + entcontactaddress
                + ", entlocationid=" + entlocationid
                + ", isDoubleChoose=" + isDoubleChoose
                + ", otherjobnum=" + otherjobnum
                + ", applystate=" + applystate
                + ", auditstatus=" + auditstatus
                + "]";
    }
}
