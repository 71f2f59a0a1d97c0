/*
 * Shows a grid of share targets and sends a share text to the chosen app: either an ACTION_SEND
 * text intent, or the WeChat SDK for the extra first entry that has no ActivityInfo. onCreate
 * reads the share type, text, invite code and report settings from the launching Intent and builds
 * the target list. A tap goes through startShare, which starts ShareContentLoader when the text or
 * invite code is missing; the loader's onPostExecute calls startShare again, so the share
 * continues once loading is done. Depending on shareType, the share is also logged to a server or
 * reported through ReportTask.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.InviteCode;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.InviteParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.util.CarrierDetector;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享给朋友
 */
public class ShareFriendsActivity extends BaseActivity {

	private TitleBar titleBar;
	String shareType;
	String shareContent;// 分享的文案内容
	String reportUrl;
	/**
	 * Replaced in onCreate by the Intent's "map" extra, which may be null; startShare checks for
	 * null before starting ReportTask.
	 */
	HashMap<String, String> reportParams = new HashMap<String, String>();
	/**
	 * Given by the Intent or filled by ShareContentLoader; every type except "type_share_friends"
	 * needs it before sharing goes ahead.
	 */
	String inviteCode = null;
	private String defaultShareText = "好东西要和小伙伴们分享，示例通讯【和工作APP】获得实用的名企攻略和最新的全职、兼职、实习等信息！快来下载安装http://t.cn/zQcnCIu";
	private String defaultInviteText = "妈妈说，好东西要和小伙伴们分享，快安装示例通讯【和工作APP】获得实用的求职秘籍和最新的招聘信息！登录后输入我的邀请码{0}，还可以获得学分，兑换话费哟！立即下载http://t.cn/zRcKv7P";

	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	/**
	 * Sends content as a text message with scene 1, the scene the inline comment names as Moments.
	 * The app id is registered right before each send, and the not-installed toast is posted to
	 * the UI thread because context is cast to an Activity.
	 */
	public static void shareToWeChat(Context context,String content) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.wechatAppId, false);
		if (!api.isWXAppInstalled() && !api.isWXAppSupportAPI()) {
			((Activity) context).runOnUiThread(new WeChatNotInstalledToast((Activity) context));
		} else {
			api.registerApp(AppConstants.wechatAppId);
			// 初始化一个WXTextObject对象
			WXTextObject textObj = new WXTextObject();
			textObj.text = content;
			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = content;

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
			req.message = msg;
			req.scene =1;// 1: 分享到朋友圈

			// 调用api接口发送消息到微信
			api.sendReq(req);
		}
	}


	/**
	 * A null ActivityInfo marks the synthetic first grid entry and goes to the WeChat path; any
	 * other target gets an explicit-component ACTION_SEND intent with the text as EXTRA_TEXT.
	 */
	private void shareToApp(ActivityInfo ai) {
		if (ai == null) {
			ShareFriendsActivity.shareToWeChat(currentActivity,this.shareContent);
		} else {
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.setComponent(new ComponentName(ai.packageName, ai.name));
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, this.shareContent);
			startActivity(shareIntent);
		}
	}

	// 分享到选中的应用，需要时先加载分享文案和邀请码
	static void startShare(ShareFriendsActivity activity, ActivityInfo info) {
		// Empty text always triggers a load first. Non-empty text still triggers a load when the
		// invite code is missing, except for "type_share_friends", which has no invite code.
		if (!TextUtils.isEmpty(activity.shareContent)) {
			activity.dismissProgress();
			if (TextUtils.isEmpty(activity.inviteCode) && !activity.shareType.equals("type_share_friends")) {// 邀请码还没有获取到
				activity.showLoading();
				activity.new ShareContentLoader(info).execute(new Void[0]);
			} else {
				// Fills the placeholder with the code wrapped in braces. For example, code "AB12"
				// turns "…{0}…" into "…{AB12}…". After that the placeholder is gone, so a later
				// pass leaves the text unchanged.
				activity.shareContent = activity.shareContent.replaceAll("\\{0\\}", "{" + activity.inviteCode + "}");
				if (activity.shareType.equals("type_invite_friends")) {
					activity.shareToApp(info);
				} else if (activity.shareType.equals("type_share_friends")) {
					// This branch does not share directly: it posts a share log with device model,
					// carrier and the saved city, and ShareAppCallback receives the activity and
					// target to continue. Null fields are sent as "".
					activity.showLoading();
					String content = activity.shareContent;
					CarrierDetector phoneInfo = new CarrierDetector(activity);
					String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
					String carrier = phoneInfo.getCarrierCode();
					String city = new PreferenceStore(activity.currentActivity, "sh_innervation").getString("location_city");
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("appkey", "YOUR_APP_KEY");
					params.put("method", "isw.user.share.log");
					params.put("userid", AppConstants.currentUserId);
					if (info == null) {
						params.put("appname", "微信朋友圈");
					} else {
						params.put("appname", info.loadLabel(activity.getPackageManager()).toString());
					}
					params.put("sharecontent", content);
					params.put("carrier", carrier == null ? "" : carrier);
					params.put("area ", city == null ? "" : city);
					params.put("phonemodel", phoneModel == null ? "" : phoneModel);
					new NwConnect().sendRequest("http://203.0.113.29:8070/", params, null, NwConnect.HttpMethod.POST,
							new ShareAppCallback(activity, info));
				} else if (activity.shareType.equals("type_campus")) {
					activity.shareToApp(info);
				} else if (activity.shareType.equals("type_report_to_server")) {
					activity.shareToApp(info);
					// The app share always happens; the report is only sent when both reportUrl
					// and reportParams are present, and it runs in the background without
					// affecting the share.
					if (!TextUtils.isEmpty(activity.reportUrl) && activity.reportParams != null) {
						activity.new ReportTask(activity.reportParams, activity.reportUrl).execute(new Void[0]);
					}
				}
			}
		} else {
			activity.showLoading();
			activity.new ShareContentLoader(info).execute(new Void[0]);
		}
	}

	static void shareToTarget(ShareFriendsActivity activity, ActivityInfo info) {
		activity.shareToApp(info);
	}

	/**
	 * Each row shows the target's icon and label, and a null activityInfo shows the fixed Moments
	 * icon and text. Clicks get the list directly from ShareAppItemClickListener, so getItem and
	 * getItemId return placeholders.
	 */
	private final class ShareTargetAdapter extends BaseAdapter {

		List<ResolveInfo> targets;

		public ShareTargetAdapter(List<ResolveInfo> targets) {
			this.targets = targets;
		}

		@Override
		public final int getCount() {
			return targets.size();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(currentActivity).inflate(R.layout.sharefriend_item, null);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.ivChannel_jobmarketitem);
			TextView tv = (TextView) convertView.findViewById(R.id.tvChannel_jobmarketitem);

			ResolveInfo ri = targets.get(position);

			ActivityInfo ai = ri.activityInfo;
			if (ai == null) {
				iv.setImageResource(R.drawable.pyq);
				tv.setText(R.string.weixin_circle);

			} else {
				iv.setImageDrawable(ai.loadIcon(getPackageManager()));
				tv.setText(ai.loadLabel(getPackageManager()));
			}
			return convertView;

		}

	}

	/**
	 * Sends reportParams using reportUrl as the request method name; the response is parsed and
	 * discarded, and failures are only printed.
	 */
	private final class ReportTask extends AsyncTask {

		private HashMap<String, String> reportParams;

		private String reportUrl;

		public ReportTask(HashMap<String, String> map, String reportUrl) {
			this.reportParams = map;
			this.reportUrl = reportUrl;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return sendReport();
		}

		private Void sendReport() {
			RequestObject requestObject = new RequestObject();
			requestObject.method = this.reportUrl;
			requestObject.appkey = "YOUR_APP_KEY";
			requestObject.map = this.reportParams;
			String str = RequestBuilder.build(requestObject);
			TryReadParser parser = new TryReadParser();
			try {
				ResponseParser.fetchXml(str, parser);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Runs two requests in the background: the share text, keyed by shareType, and then the user's
	 * invite code if none is held yet. Both write straight into the activity's fields, which
	 * onPostExecute and startShare read afterwards.
	 */
	private final class ShareContentLoader extends AsyncTask {
		private TryReadInfo shareAd = null;
		private String errorMessage;
		// -- Models
		private ActivityInfo targetApp;
		public ShareContentLoader(ActivityInfo app) {
			this.targetApp = app;
		}
		@Override
		protected final Object doInBackground(Object... params) {
			return loadShareContent();
		}
		private Void loadShareContent() {
			RequestObject requestObject = new RequestObject();
			requestObject.method = "isw.ad.get";
			requestObject.appkey = "YOUR_APP_KEY";
			// Types other than the two listed send the request with no "key" entry.
			if (shareType.equals("type_invite_friends")) {
				requestObject.map.put("key", "SHARE_CONTENT_CLIENT");
			} else if (shareType.equals("type_share_friends")) {
				requestObject.map.put("key", "CLIENT_IF_CONTENT");
			}
			String str = RequestBuilder.build(requestObject);
			TryReadParser parser = new TryReadParser();
			try {
				ResponseObject responseObject = ResponseParser.fetchXml(str, parser);
				// Only code "1" replaces shareContent, with the first data item. Any other code or
				// an exception keeps the earlier text, and the defaults below are used if it is
				// still empty.
				if ("1".equals(responseObject.code)) {
					this.shareAd = (TryReadInfo) responseObject.dataList.get(0);
					shareContent = shareAd.content;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// "type_invite_friends" falls back to the invite text containing the {0} placeholder;
			// every other type gets the general share text.
			if (TextUtils.isEmpty(shareContent)) {// 如果没有获取到分享文案，则显示默认文案
				if (shareType.equals("type_invite_friends")) {
					shareContent = defaultInviteText;
				} else {
					shareType.equals("type_share_friends");
					shareContent = defaultShareText;
				}
			}

			// Reset to null so an empty string from the Intent is not mistaken for a code; it only
			// becomes non-null on a code "1" reply.
			if (TextUtils.isEmpty(inviteCode)) {
				inviteCode = null;
				requestObject = new RequestObject();
				requestObject.method = "isw.user.invitecode.get";
				requestObject.appkey = "YOUR_APP_KEY";
				requestObject.map.put("userid", AppConstants.currentUserId);
				str = RequestBuilder.build(requestObject);
				InviteParser inviteParser = new InviteParser();
				try {
					ResponseObject responseObject = ResponseParser.fetchXml(str, inviteParser);
					if ("1".equals(responseObject.code)) {
						InviteCode invite = (InviteCode) responseObject.dataList.get(0);
						inviteCode = invite.code;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		@Override
		protected final void onPostExecute(Object result) {
			// Success means an invite code is now present, or the type needs none; startShare then
			// runs again with the loaded fields. Otherwise the progress is dismissed and a toast
			// is shown.
			if (errorMessage == null && (!TextUtils.isEmpty(inviteCode) || shareType.equals("type_share_friends"))) {
				// 加载成功
				startShare(ShareFriendsActivity.this, targetApp);
			} else {
				dismissProgress();
				if (TextUtils.isEmpty(errorMessage)) {
					errorMessage = getResources().getString(R.string.network_error);
				}
				Toast.makeText(currentActivity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sharefriends);

		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
		
		// A missing or empty shareType defaults to "type_share_friends", and a missing title
		// defaults to the built-in title.
		shareType = this.getIntent().getStringExtra("shareType");
		inviteCode = this.getIntent().getStringExtra("inviteCode");
		shareContent = this.getIntent().getStringExtra("strShare");
		reportUrl = this.getIntent().getStringExtra("reportUrl"); 
		shareType = TextUtils.isEmpty(shareType) ? "type_share_friends" : shareType;
		reportParams = (HashMap<String, String>) this.getIntent().getSerializableExtra("map");
		String title = this.getIntent().getStringExtra("title");
		title = TextUtils.isEmpty(title) ? "分享给好友" : title;
		titleBar.setTitle(title);
		GridView gridview = (GridView) findViewById(R.id.gv_sharefriends);

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

		shareIntent.setType("text/plain");
		PackageManager packageManager = this.getPackageManager();

		// Lists every activity that accepts a text/plain ACTION_SEND, which is the same intent
		// shareToApp later sends to the chosen one.
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);

		// 对分享应用进行排优先排序
		List<ResolveInfo> targets = new ArrayList<ResolveInfo>();
		for (ResolveInfo resolveInfo : resolveInfos) {
			ActivityInfo info = resolveInfo.activityInfo;
			// Packages whose name contains "bluetooth" are left out of the grid.
			if (info.packageName.contains("bluetooth")) {
				continue;
			}
			// 优先级列表
			String prioritizedPackage = "com.qzone,com.sina.weibo,com.tencent.WBlog,com.renren.mobile.android,com.tencent.mobileqq,com.tencent.mm";
			// A package found in the priority string is inserted at index 0, so matching targets
			// come before the rest, in reverse of query order.
			if (prioritizedPackage.contains(info.packageName)) {
				targets.add(0, resolveInfo);
			} else {
				targets.add(resolveInfo);
			}
		}
		// 将默认的微信朋友圈添加到首位
		targets.add(0, new ResolveInfo());

		// Before this, an empty ResolveInfo was put at index 0. Its null activityInfo is what
		// getView and shareToApp treat as the Moments entry.
		ShareTargetAdapter adapter = new ShareTargetAdapter(targets);
		gridview.setAdapter(adapter);

		// The listener gets the same list the adapter shows, so a tapped position maps to the
		// right target.
		gridview.setOnItemClickListener(new ShareAppItemClickListener(this, targets));
	}
}
