/*
 * Serializable base for response payloads, with a fixed serialVersionUID keeping its stream
 * identity stable.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;

public class ResponseData implements Serializable {
	/**
	 * 功能描述: 请求响应返回子实体类的基类，同步网络消息
	 */
	private static final long serialVersionUID = -4899761044798453731L;
}
