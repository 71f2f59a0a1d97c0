/*
 * Login screen that signs the user in with phone number and password. onCreate fills in the phone
 * number from the intent and keeps the passport extra. LoginTask sends the passport, username and
 * encryptedPassword in the background and shows a loading dialog registered as the global
 * callback. On success it stores the returned Guide and token and returns to MainActivity_qqxd.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.api.GuideLoginApi;
import com.android.qqxd.p2psmalloan.common.GlobalTasks;
import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.json.Guide;
import com.android.qqxd.p2psmalloan.util.Countdown;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

/**
 * 登录页：用手机号和密码登录借款账户
 */
public class LoginActivity_qqxd extends Activity {
	EditText usernameEdit = null;//手机号
	EditText passwordEdit = null;//密码
	String username = null;
	String password = null;
	String encryptedPassword = null;//MD5后的密码
	private String passport = null;
	private Countdown loadingHelper = null;
	private LoadingDialog requestHelper = new LoadingDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_activity_login"));
		usernameEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "username"));
		passwordEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "password"));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "btn_login")).setOnClickListener(new LoginSubmitListener(this));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "qqxd_login_return")).setOnClickListener(new LoginMainActivityListener(this));

		passport = getIntent().getStringExtra("passport");
		usernameEdit.setText(getIntent().getStringExtra("mobilephone"));
		// The countdown is tied to GlobalTasks.handler; LoginTask starts it before the request and
		// checks it with tryAcquire afterwards.
		loadingHelper = new Countdown(GlobalTasks.handler);
	}

	/**
	 * 登录，成功后回到首页
	 */
	final class LoginTask extends AsyncTask<String, Object, Guide> {

		@Override
		protected final Guide doInBackground(String... params) {
			new GuideLoginApi();
			return GuideLoginApi.loginGuide("guide_login", passport, username, encryptedPassword);
		}

		@Override
		protected final void onPostExecute(Guide guide) {
			requestHelper.dismiss();
			// The response is read only when tryAcquire succeeds; otherwise a network-error toast
			// is shown.
			if (loadingHelper.tryAcquire()) {
				if (guide != null && guide.ret != null && guide.ret.length() > 0) {
					// ret has the form status::message, so "OK::done" gives "OK" and "done". Index
					// 1 is always read, so ret needs at least one "::".
					String[] retStrings = guide.ret.split("::");
					Toast.makeText(LoginActivity_qqxd.this, retStrings[1], Toast.LENGTH_SHORT).show();
					// Both the OK status and flag 1 are required; any other result only shows the
					// message and stays on this screen.
					if ("OK".equals(retStrings[0]) && guide.flag == 1) {
						MainActivity_qqxd.instance.userInfo = guide;
						AppState.userAccount = guide.token;
						MainActivity_qqxd.startMainActivity();
						finish();
					}
				} else {
					Toast.makeText(LoginActivity_qqxd.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(LoginActivity_qqxd.this, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// The task and the dialog are registered globally before the countdown and the dialog
			// start.
			GlobalTasks.currentTask = this;
			loadingHelper.start();
			GlobalTasks.callback = requestHelper;
			requestHelper.show(LoginActivity_qqxd.this);
		}
	}
}
