/*
 * Response record for the details of one job posting: title, guide person and subject, salary,
 * addresses, experience and requirements, contact person and phone, start and end times, and
 * collect, useful-count and public flags. Every field is kept as a string.
 */
package com.obvalin.innervation.model;

public class FamilyJobDetailsInfo extends ResponseData {
    public String id;
    public String title;
    public String guidePerson;
    public String salary;
    public String guideSubject;
    public String address;
    public String detailsAddress;
    public String experience;
    public String detailsRequire;
    public String linkMan;
    public String linkPhone;
    public String startTime;
    public String endTime;
    public String iscollect;
    public String usefulnum;
    public String ispublic;

    /**
     * Lists every field by name in one bracketed line, in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "FamilyJobDetailsInfo ["
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "guidePerson=" + guidePerson + ", "
                + "salary=" + salary + ", "
                + "guideSubject=" + guideSubject + ", "
                + "address=" + address + ", "
                + "detailsAddress=" + detailsAddress + ", "
                + "experience=" + experience + ", "
                + "detailsRequire=" + detailsRequire + ", "
                + "linkMan=" + linkMan + ", "
                + "linkPhone=" + linkPhone + ", "
                + "startTime=" + startTime + ", "
                + "endTime=" + endTime + ", "
                + "iscollect=" + iscollect + ", "
                + "usefulnum=" + usefulnum + ", "
                + "ispublic=" + ispublic + "]";
    }
}
