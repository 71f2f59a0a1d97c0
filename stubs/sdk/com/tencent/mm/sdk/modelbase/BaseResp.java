package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package:
 * WeChat's answer to a request, handed to IWXAPIEventHandler.onResp.
 */
public abstract class BaseResp {

	public int errCode;

	public String errStr;

	/** 对应请求的transaction */
	public String transaction;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
