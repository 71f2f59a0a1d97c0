/*
 * Update response record of four String fields with no behaviour.
 */
package com.obvalin.innervation.model;

public class UpdateInfoObject extends ResponseData {

    public String lastUpgrade; // 最后升级
    public String description; // 版本描述
    public String versionNum; // 版本号
    public String softAddress; // 下载连接
	
}
