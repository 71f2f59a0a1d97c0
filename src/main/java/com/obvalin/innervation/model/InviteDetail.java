/*
 * Serializable response record for an invite summary: the user's invite code, reward and invite
 * totals as strings, and the list of Invited entries.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;
import java.util.List;

public class InviteDetail extends ResponseData implements Serializable {

    public List<Invited> list;
    public String invitecode; //邀请码
    public String totalcount; //累计奖励
    public String invitecount; //累计邀请

    @Override
    public String toString() {
        return "InviteDetail [list=" + list
                + ", invitecode=" + invitecode
                + ", totalcount=" + totalcount
                + ", invitecount=" + invitecount
                + "]";
    }

}
