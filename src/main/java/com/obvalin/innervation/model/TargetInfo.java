/*
 * Response record with type, targetcode and targetname, all plain Strings.
 */
package com.obvalin.innervation.model;

/**
 * 功能描述: 目标Model
 */
public class TargetInfo extends ResponseData {
    public String type;
    public String targetcode;
    public String targetname;
}
