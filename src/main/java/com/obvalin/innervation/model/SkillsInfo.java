/*
 * Serializable skill record of four String fields with a partial dump.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 * 功能描述:技能实体
 */
public class SkillsInfo extends ResponseData implements Serializable {

    public String id;
    public String skillname; // 名称
    public String skilltype;
    public String remark;

    @Override
    public String toString() {
        // Prints remark under the label ismaster and leaves out skilltype.
        return "SkillsInfo [id=" + id + ", ismaster=" + remark
                + ", skillname=" + skillname + "]";
    }

}
