/*
 * Update-check response of eleven String fields, version codes and sizes included; with no
 * toString override, printing it shows only the class name and hash.
 */
package com.obvalin.innervation.model;

/**
 * 功能描述: 增量升级信息
 */
public class UpdateInfoDiff extends ResponseData{
    public String verCode;
    public String verName;
    public String verCodeDiff;
    public String verSizeDiff;
    public String profile;
    public String urlDiff;
    public String releaseTime;
    public String forceMiniver;
    public String downloadUrl;

    public String respCode;
    public String respDesc;
	
}
