package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package:
 * sending a message to WeChat (Req) and WeChat's answer to it (Resp).
 */
public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		public WXMediaMessage message;

		/** 0: 会话，1: 朋友圈 */
		public int scene;
	}

	public static class Resp extends BaseResp {
	}
}
