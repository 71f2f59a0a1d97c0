/*
 * Receives WeChat SDK callbacks. onCreate builds the API with the app id and hands it the
 * launching intent, and onNewIntent does the same with each later intent. onResp sets the static
 * responded flag and maps the error code to a toast message. For every non-OK result it clears
 * ZhiShuoActivity.shareScript, and then it finishes the activity.
 */
package com.obvalin.innervation.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.obvalin.innervation.activity.InnervationBaseActivity;
import com.obvalin.innervation.activity.ZhiShuoActivity;
import com.obvalin.innervation.session.AppConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends InnervationBaseActivity implements
		IWXAPIEventHandler {

	/**
	 * This flag is static, so other classes can read it. onResp sets it to true and nothing here
	 * resets it.
	 */
	public static boolean responded = false;
	public IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId, false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, which matches the one passed to
		// handleIntent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public final void onLoadData() {

	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		responded  = true;
		String result = "";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "发送成功";
			// For a successful share, shareScript is left as it is. The transaction id marks an
			// activity share, which is logged.
			if ("activies_weixin_share".equals(resp.transaction)) {
				Log.e("tgl", "活动分享");
				WXEntryActivity.this.finish();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "发送取消";
			ZhiShuoActivity.shareScript = null;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "发送被拒绝";
			ZhiShuoActivity.shareScript = null;
			break;
		default:
			result = "发送返回";
			ZhiShuoActivity.shareScript = null;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		WXEntryActivity.this.finish();
	}
}
