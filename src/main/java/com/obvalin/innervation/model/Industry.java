/*
 * Pairs an industry code with an alias; the constructor sets only these two, leaving industryName
 * null.
 */
package com.obvalin.innervation.model;

public class Industry {
    public String industryCode;
    public String alias;
    public String industryName; //暂时不需要

    public Industry(String industryCode, String alias) {
        this.industryCode = industryCode;
        this.alias = alias;
    }
}
