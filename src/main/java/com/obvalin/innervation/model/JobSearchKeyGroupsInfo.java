/*
 * Names one search keyword group with its count, kept as a string.
 */
package com.obvalin.innervation.model;

/**
 * 搜索关键字分组
 */
public class JobSearchKeyGroupsInfo {
    public String name;
    public String count;
}
