/*
 * Serializable response record with oldpassport, newpassport and updatestate String fields.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

/**
 *功能描述：修改密码实体
 */
public class PassWordInfo extends ResponseData implements Serializable {

	public String oldpassport;
	public String newpassport;
	public String updatestate;	

}
