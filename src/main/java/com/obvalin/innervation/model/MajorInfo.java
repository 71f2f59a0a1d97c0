/*
 * Serializable response record for one academic major: code, name, three level fields, hierarchy
 * and parent code as strings, and majorUploadTime as a long.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class MajorInfo extends ResponseData implements Serializable {
    public String code;
    public String name;
    public String level1;
    public String level2;
    public String level3;
    public String hieraechy;
    public String pcode;
    public long majorUploadTime;

    /**
     * Lists every field in one bracketed line, for logging.
     */
    @Override
    public String toString() {
        return "MajorInfo ["
                + "code=" + code + ", "
                + "name=" + name + ", "
                + "level1=" + level1 + ", "
                + "level2=" + level2 + ", "
                + "level3=" + level3 + ", "
                + "hieraechy=" + hieraechy + ", "
                + "pcode=" + pcode + ", "
                + "majorUploadTime=" + majorUploadTime
                + "]";
    }

}
