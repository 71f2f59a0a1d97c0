/*
 * Response payload of four public String fields with no behaviour.
 */
package com.obvalin.innervation.model;

public class MentionMeDetailInfo extends ResponseData {
    public String userId;
    public String userName;
    public String dateTime;
    public String content;
}
