package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves under this package
 * (the SDK served today is an AAR under another package). There is no WeChat app on this device:
 * the api reports WeChat not installed and not supported, so registerApp and sendReq hand nothing
 * on and return false. handleIntent reads an answer in the form WeChat sends it back to the app's
 * WXEntryActivity (extras _wxapi_command_type = 2 for a sent message, _wxapi_baseresp_errcode,
 * _wxapi_baseresp_errstr, _wxapi_baseresp_transaction) and passes it to the handler's onResp; an
 * intent without it is not WeChat's and gives false.
 */
public final class WXAPIFactory {

	/** 微信回传结果的命令类型：发送消息到微信 */
	static final int COMMAND_SENDMESSAGE_TO_WX = 2;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(appId);
	}

	private static final class WXApi implements IWXAPI {

		private String appId;

		WXApi(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return false;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return isWXAppInstalled();
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// 没有微信客户端可接收请求
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null
					|| intent.getIntExtra("_wxapi_command_type", 0) != COMMAND_SENDMESSAGE_TO_WX) {
				return false;
			}
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
			resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
			resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
			handler.onResp(resp);
			return true;
		}
	}
}
