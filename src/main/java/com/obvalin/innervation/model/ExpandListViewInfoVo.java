/*
 * Pairs a group name with a list of PlanInfoVo entries.
 */
package com.obvalin.innervation.model;

import java.util.ArrayList;
import java.util.List;

public class ExpandListViewInfoVo {
    public String name = "";
    /**
     * The no-argument constructor leaves this null, so readers must check it before iterating.
     */
    public List<PlanInfoVo> list = null;

    public ExpandListViewInfoVo() {

    }

    public ExpandListViewInfoVo(String name, ArrayList<PlanInfoVo> list) {
        this.name = name;
        this.list = list;
    }

    @Override
    public String toString() {
        return "ExpandListViewInfoVo [name=" + name + ", list=" + list + "]";
    }

}
