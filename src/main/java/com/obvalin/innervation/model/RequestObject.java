/*
 * Request envelope; map is created per instance, ready for parameter puts.
 */
package com.obvalin.innervation.model;

import java.util.HashMap;

public class RequestObject {

	public String appkey;
	public String format;
	public String method;

	public HashMap<String, String> map = new HashMap<String, String>();
}
