/*
 * Shows an invite-friends promotion: an advertising image and an HTML description fetched from the
 * server, plus buttons for invite records, the user's invite code and sharing. ImageAdTask and
 * ContentAdTask are started together in onCreate, and again in onResume until ContentAdTask sets
 * adLoaded. fetchInviteCode is a blocking request for the current user's code; it returns null and
 * posts a toast on failure. Clicks that need a signed-in user record pendingAction and go through
 * LogonHelper. The loggedIn flag, adLoaded and the current user id decide in onResume whether an
 * InviteCodeThread is started.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.InviteCodeParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.util.LogonHelper;

/**
 * 邀请好友.
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener{

    /** 广告图片 */
    private ImageView adImage;
    /** 活动内容 */
    private WebView webView;
    /** 是否加载过了 */
    private boolean adLoaded = false;
    /** 邀请记录 */
    private TextView recordButton;
    /** 我的邀请码 */
    TextView inviteCodeButton;
    /** 邀请好友 */
    private TextView inviteFriendsButton;
	/** 用户状态帮助类 */
	private LogonHelper loginHelper;
    /** 进入界面时用户是否已登录 */
    boolean loggedIn;
    /** 登录后待执行的点击事件 */
    int pendingAction = -1;
    /** 邀请好友邀请码 */
    String inviteCode;
    /**
     * 获取邀请码.
     * @param activity 上下文
     * @return 邀请码
     */
    public static String fetchInviteCode(BaseActivity activity) {
        // The request carries only the current user id, which is read at call time from
        // AppConstants.
        RequestObject request = new RequestObject();
        request.method = "isw.user.invitecode.get";
        request.map.put("userid", AppConstants.currentUserId);
        
        String requestXml = RequestBuilder.build(request);
        
        String errorMessage = "";
        InviteCodeParser parser = new InviteCodeParser();
        try {
            ResponseObject dataObject = ResponseParser.fetchXml(requestXml,
                    parser);
            
            // Outcomes: code "1" with a non-empty list returns the first entry's invitecode; code
            // "1" with an empty or null list gives the network error text; any other code gives
            // the server message; a null code gives the network error text.
            if (dataObject.code != null) {
                if (dataObject.code.equals("1")) {
                    if (dataObject.dataList != null && dataObject.dataList.size() > 0) {
                        UserInfo df = (UserInfo) dataObject.dataList.get(0);
                        return df.invitecode;
                    } else {
                        errorMessage = activity.getResources().getString(
                                R.string.network_error);
                    }

                } else {
                    errorMessage = dataObject.msg;
                }

            } else {
                errorMessage = activity.getResources().getString(
                        R.string.network_error);
            }
        } catch (Exception e2) {

            e2.printStackTrace();
            errorMessage = activity.getResources().getString(
                    R.string.network_error);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
        	// The toast is posted through activity.handler instead of being shown directly, so it
        	// is created on the handler's thread even when this method runs on a worker thread.
        	activity.handler.post(new ToastRunnable(activity, errorMessage));
        }
        // Every failure path ends here, so callers must handle a null result.
        return null;
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		
		TextView textView = (TextView) findViewById(R.id.tvTitle_titlelayout);
		textView.setText("邀请好友");
		
		textView = (TextView) findViewById(R.id.btnLeft_titlelayout);
		// The left title button closes the screen through InviteCloseListener, which holds this
		// activity.
		textView.setOnClickListener(new InviteCloseListener(this));

        adImage = (ImageView) findViewById(R.id.ivAdvIcon);
        webView = (WebView) findViewById(R.id.wvEventInfo);

        recordButton = (TextView) findViewById(R.id.tvRecord);
        inviteCodeButton = (TextView) findViewById(R.id.tvInviteCode);
        inviteFriendsButton = (TextView) findViewById(R.id.tvInviteFriends);
        recordButton.setOnClickListener(this);
        inviteCodeButton.setOnClickListener(this);
        inviteFriendsButton.setOnClickListener(this);
        // 如果用户没有登录则修改我的邀请码点击后的显示
        if (TextUtils.isEmpty(AppConstants.currentUserId)) {
        	inviteCodeButton.setText("查看我的邀请码");
        	inviteCodeButton.setGravity(Gravity.CENTER);
        	inviteCodeButton.setTextColor(Color.WHITE);
		}

		// Both ad tasks start after showLoading. Only ContentAdTask calls dismissProgress, so the
		// loading state ends when the HTML content task finishes, whatever the image task does.
		currentActivity.showLoading();
        new ImageAdTask().execute();
        new ContentAdTask().execute();

        // Captures whether a user was signed in on entry. onResume reads this once and then clears
        // it.
        loggedIn = !TextUtils.isEmpty(AppConstants.currentUserId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (!adLoaded) {
            currentActivity.showLoading();
            new ImageAdTask().execute();
            new ContentAdTask().execute();
        }
        // The invite code is fetched when a user id exists and either the user was signed in on
        // entry or the ads have not loaded yet. Example: the user enters signed out, signs in
        // through LogonHelper and returns with the ads loaded; loggedIn is false and adLoaded is
        // true, so no fetch runs here.
        if ((loggedIn || !adLoaded) && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            currentActivity.showLoading();
            new InviteCodeThread(this).start();
        }
        // After the first resume, only an unfinished ad load can trigger another invite-code
        // fetch.
        loggedIn = false;
        
        if(loginHelper != null) {
        	loginHelper.dismissInviteCodeDialog();
        }
	}
	
    private void startLogin() {
    	// The helper is created lazily on the first click that needs a login, and it is reused
    	// after that; onResume checks it for null for this reason.
    	if(loginHelper == null) {
    		loginHelper = new LogonHelper();
    	}
    	loginHelper.checkLoginState(currentActivity, new InviteFriendCallback(this));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.tvRecord:
            if (TextUtils.isEmpty(AppConstants.currentUserId)) {
                // pendingAction records which click to resume after login: 1 for invite records, 2
                // for inviting friends. The invite-code button sets none.
                pendingAction = 1;
                startLogin();
            } else {
                // REORDER_TO_FRONT brings an existing InviteRecordActivity forward instead of
                // stacking a new one.
                startActivity(new Intent(this, InviteRecordActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
            break;
        case R.id.tvInviteCode:
                // 未登录时先进入登录
                if (TextUtils.isEmpty(AppConstants.currentUserId)) {
                	startLogin();
                }
            break;
        case R.id.tvInviteFriends:
            if (TextUtils.isEmpty(AppConstants.currentUserId)) {
                pendingAction = 2;
                startLogin();
            } else if (!TextUtils.isEmpty(inviteCode)) {
                Intent intent = new Intent(this, ShareFriendsActivity.class);
                intent.putExtra("inviteCode", inviteCode);
                intent.putExtra("title", "邀请好友");
                intent.putExtra("shareType", "type_invite_friends");
                startActivity(intent);
            }
            break;
        default:
            break;
        }
	}


    /**
     * 图片数据加载
     */
    private final class ImageAdTask extends AsyncTask<Void, Void, Void> {
        /** 返回的广告信息 */
        private TryReadInfo adInfo = null;
        /** 错误信息 */
        private String errorMessage = "";

        protected final Void doInBackground(final Void... params) {
            RequestObject request = new RequestObject();
            request.method = "isw.ad.get";
            request.appkey = "xm.mjobapp";
            // Both ad tasks use the same method and appkey and differ only in the key:
            // CLIENT_AR_IMG here, CLIENT_AR_CONTENT in ContentAdTask.
            request.map.put("key", "CLIENT_AR_IMG");

            final String requestXml = RequestBuilder.build(request);
            final TryReadParser parser = new TryReadParser();

            try {
                final ResponseObject dataObject = ResponseParser.fetchXml(
                        requestXml, parser);

                // Code "1" with an empty list leaves adInfo null and errorMessage empty, so
                // onPostExecute shows neither a toast nor an image.
                if (dataObject.code != null) {
                    if (dataObject.code.equals("1")) {
                        if (dataObject.dataList != null
                                && !dataObject.dataList.isEmpty()) {
                            this.adInfo = (TryReadInfo) dataObject.dataList.get(0);
                        }
                    } else {
                        this.errorMessage = dataObject.msg;
                    }
                } else {
                    this.errorMessage = getResources().getString(
                            R.string.network_error);
                }
            } catch (final Exception e2) {
                this.errorMessage = getResources().getString(
                        R.string.network_error);
                e2.printStackTrace();
            }

            return null;
        }

        protected final void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // This task neither sets adLoaded nor dismisses progress; a successful image load
            // alone does not stop onResume from reloading.
            if (!this.errorMessage.equals("")) {
                Toast.makeText(getApplicationContext(), this.errorMessage,
                        Toast.LENGTH_SHORT).show();
            } else {
                if (adInfo != null && !TextUtils.isEmpty(adInfo.content)) {
                    adImage.setVisibility(View.VISIBLE);
                    // The image is shown only when adInfo.content is non-empty; the content value
                    // is passed to the loader together with the tag "InviteFriend".
                    ImageViewLoader.loadImage(adImage, "InviteFriend", adInfo.content);
                }
            }
        }

        protected final void onProgressUpdate(final Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * 图文详解广告内容
     */
    private final class ContentAdTask extends AsyncTask<Void, Void, Void> {
        /** 返回的广告信息 */
        private TryReadInfo adInfo = null;
        /** 错误信息 */
        private String errorMessage = "";

        protected final Void doInBackground(final Void... params) {
            RequestObject request = new RequestObject();
            request.method = "isw.ad.get";
            request.appkey = "xm.mjobapp";
            request.map.put("key", "CLIENT_AR_CONTENT");

            final String requestXml = RequestBuilder.build(request);
            final TryReadParser parser = new TryReadParser();

            try {
                final ResponseObject dataObject = ResponseParser.fetchXml(
                        requestXml, parser);

                if (dataObject.code != null) {
                    if (dataObject.code.equals("1")) {
                        if (dataObject.dataList != null
                                && !dataObject.dataList.isEmpty()) {
                            this.adInfo = (TryReadInfo) dataObject.dataList.get(0);
                        }
                    } else {
                        this.errorMessage = dataObject.msg;
                    }
                } else {
                    this.errorMessage = getResources().getString(
                            R.string.network_error);
                }
            } catch (final Exception e2) {
                this.errorMessage = getResources().getString(
                        R.string.network_error);
                e2.printStackTrace();
            }

            return null;
        }

        protected final void onPostExecute(final Void result) {
            super.onPostExecute(result);

            if (!this.errorMessage.equals("")) {
                Toast.makeText(getApplicationContext(), this.errorMessage,
                        Toast.LENGTH_SHORT).show();
            } else if (adInfo != null) {
                // 0x00000000 is an ARGB color with zero alpha, so the page background shows
                // through the WebView.
                webView.setBackgroundColor(0x00000000);
                webView.setVisibility(View.VISIBLE);
                webView.setWebViewClient(new InviteWebViewClient(InviteFriendActivity.this));
                // The ad content is loaded as a UTF-8 HTML string with no base URL, and an
                // InviteWebViewClient bound to this activity handles the WebView's navigation.
                webView.loadDataWithBaseURL(null, adInfo.content,
                        "text/html", "utf-8", null);
                // adLoaded becomes true only when content arrives without error. An error or a
                // missing entry leaves it false, so the next onResume requests both ads again.
                adLoaded = true;
            }

            // dismissProgress runs in every outcome, whether the task ended in an error toast,
            // shown content or no data.
            dismissProgress();
        }

        protected final void onProgressUpdate(final Void... values) {
            super.onProgressUpdate(values);
        }
    }

	@Override
	public final void onLoadData() {

	}
}
