package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package:
 * a request the app sends to WeChat.
 */
public abstract class BaseReq {

	/** 用于唯一标识一个请求 */
	public String transaction;
}
