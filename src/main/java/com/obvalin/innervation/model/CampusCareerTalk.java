/*
 * Holds one campus talk's fields, which CareerTalkResultPaser sets one by one as matching XML
 * elements close.
 */
package com.obvalin.innervation.model;

public class CampusCareerTalk extends ResponseData {
    public String id;
    public String name;
    public String starttime;
    public String cityname;
    public String universityname;
    public String address;
}
