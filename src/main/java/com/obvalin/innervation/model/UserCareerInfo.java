/*
 * Response record of five String fields with no behaviour.
 */
package com.obvalin.innervation.model;

public class UserCareerInfo extends ResponseData {
    public String title;
    public String count;
    public String time;
    public String id;
    public String content;
}
