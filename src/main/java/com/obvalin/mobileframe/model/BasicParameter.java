/*
 * Holds a single public json string that callers read and set directly.
 */
package com.obvalin.mobileframe.model;

public class BasicParameter {
    public String json = "";

    public BasicParameter() {
        super();
    }

}
