/*
 * Response record for one prize exchange: id, time, prize code and name, and ingot amount, all
 * kept as strings.
 */
package com.obvalin.innervation.model;

public class ExchangeInfo extends ResponseData {
    public String id;
    public String createTime;
    public String prizeCode;
    public String prizeName;
    public String ingot;

    /**
     * Builds one bracketed line that lists every field, for logging.
     */
    @Override
    public String toString() {
        return "AppInfo=["
                + "id=" + id + ","
                + "createtime=" + createTime + ","
                + "prizecode=" + prizeCode + ","
                + "prizename=" + prizeName + ","
                + "ingot=" + ingot + "]";
    }
}
