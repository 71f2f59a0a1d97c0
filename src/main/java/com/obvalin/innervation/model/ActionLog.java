/*
 * Response record for one user action: user id, creation time, type, count, area and device
 * details, all stored as strings; toString prints all nine fields in order.
 */
package com.obvalin.innervation.model;

public class ActionLog extends ResponseData
{
    public String userid;
    public String createtime;
    public String type;
    public String num;
    public String area;
    public String phonemodel;
    public String carrier;
    public String machinekey;
    public String platform;

    @Override
    public String toString()
    {
        return "ActionLog [userid=" + userid + ", createtime=" + createtime
                + ", type=" + type + ", num=" + num + ", area=" + area
                + ", phonemodel=" + phonemodel + ", carrier=" + carrier
                + ", machinekey=" + machinekey + ", platform=" + platform + "]";
    }
}
