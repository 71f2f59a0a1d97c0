/*
 * Response record carrying a single invite code.
 */
package com.obvalin.innervation.model;

public class InviteCode extends ResponseData {

    /**
     * Fixed version id that Java serialization checks when reading a stored instance back.
     */
    private static final long serialVersionUID = -8204889654470797737L;

    public String code;//邀请码

    public InviteCode() {
        super();

    }

}
