/*
 * Response record of five String fields, all printed in declaration order by toString.
 */
package com.obvalin.innervation.model;

public class ResumeObject extends ResponseData {
	public String id;
	public String entId;
	public String entName;
	public String entheadImages;
	public String createTime;
	@Override
	public String toString() {
		return "ResumeObject [id=" + id + ", entId=" + entId + ", entName="
				+ entName + ", entheadImages=" + entheadImages
				+ ", createTime=" + createTime + "]";
	}

}
