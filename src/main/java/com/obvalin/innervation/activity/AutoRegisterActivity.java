/*
 * Screen shown after an automatic registration: it displays the generated account and password in
 * readable form and offers either changing the password or logging in directly. Login runs in
 * LoginTask: onPreExecute shows progress, the background step builds an "isw.user.login" request
 * with the encoded password and device IMEI, posts it, and records either the parser's result or
 * an error text. onPostExecute then, on the UI thread, saves the user id and theme and either
 * closes the logon flow or opens the invite-code dialog. userId, account and password come from
 * the starting intent and are reused by both buttons.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ButtonStyleUtil.Style;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.PasswordEncoder;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.InviteCodeController;
import com.obvalin.innervation.view.TitleBar;

import java.net.URLEncoder;

/**
 * 自动注册后操作界面
 * 
 */
public class AutoRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBar titleBar;
	private Button btnLogin ,btnChangePwd;
	private String userId, account, password;
	private PreferenceStore preferences;
	private InviteCodeController inviteCodeDialog;

	
	
	/**
	 * errorMessage and loginResult are written on the background thread and read in onPostExecute;
	 * AsyncTask makes those writes visible there.
	 */
	private final class LoginTask extends AsyncTask<Void, Void, Void> {
		private String errorMessage;
		private String loginResult;

		@Override
		protected final void onPreExecute() {
			showProgress(getResources().getString(R.string.loginning));
		}

		private Void login() {
			RequestObject request = new RequestObject();
			request.method = "isw.user.login";
			request.map.put("username", account);
			request.map.put("imei", DateUtil.getDeviceInfo(AutoRegisterActivity.this, "imei"));
			try {
				// The password is encoded, then URL-encoded as UTF-8; if either step throws, the
				// password entry is left out and the request is still sent.
				String pwd = PasswordEncoder.encode(password);
				request.map.put("password", URLEncoder.encode(pwd, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			String requXml = RequestBuilder.build(request);
			LogonParser logonParser = new LogonParser(AutoRegisterActivity.this);
			try {
				ResponseObject response = ResponseParser.fetchXml(requXml,
						logonParser);
				// Code "1" stores the parser's string; any other code keeps the server's msg; a
				// missing code or any exception becomes the network error text.
				if (response.code != null) {
					if (response.code.equals("1")) {
						loginResult = logonParser.getString();
					} else {
						errorMessage = response.msg;
					}
				} else {
					errorMessage = getResources().getString(
							R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.network_error);
			}
			return null;
		}


		@Override
		protected final Void doInBackground(Void... params) {
			return login();
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Success is inferred from errorMessage being null or empty.
			if ((errorMessage != null) && !errorMessage.equals("")) {
				showMessage(errorMessage);
			} else {
				// Stores the user id held in AppConstants, not the userId extra from the intent.
				preferences.saveString("userId",
						AppConstants.currentUserId);
				preferences.saveTheme(1);
				showMessage(getResources().getString(R.string.logon_success));
				// The invite dialog appears only when a current user id exists and loginResult is
				// exactly "1"; otherwise every LogonActivity is finished and this screen closes
				// too.
				if (TextUtils.isEmpty(AppConstants.currentUserId)
						|| !"1".equals(loginResult)) {
					ActivityStack.getInstance()
							.finishActivitiesOf(LogonActivity.class);
					finish();
				} else {
					inviteCodeDialog.showInviteDialog();
				}
			}
			// Progress is dismissed on both the error and success paths.
			dismissProgress();
		}
	}

	@Override
	public final void onLoadData() {
		if (titleBar != null)
			titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(currentActivity, btnLogin, Style.ONE);
		ButtonStyleUtil.applyStyle(currentActivity, btnChangePwd, Style.SIX);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autoregister);
		preferences = new PreferenceStore(this,
				"sh_innervation");
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				"自动注册成功", true);
		EditText etPhone = (EditText) findViewById(R.id.etPhone_autoregister);
		EditText etPassword = (EditText) findViewById(R.id.etPassword_autoregister);
		userId = getIntent().getStringExtra("userid");
		account = getIntent().getStringExtra("account");
		password = getIntent().getStringExtra(
				"password");
		etPhone.setText(account);
		etPassword.setText(password);
		// HideReturnsTransformationMethod shows the password's characters in plain text, so the
		// user can read the generated password.
		etPassword
				.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		btnChangePwd = (Button) findViewById(R.id.btnchangePwd_autoregister);
		btnChangePwd.setOnClickListener(this);
		btnLogin = (Button) findViewById(R.id.btnLogin_autoregister);
		btnLogin.setOnClickListener(this);
		inviteCodeDialog = new InviteCodeController(currentActivity);
		// The listener is handed this activity so the dialog's outcome can act on this screen.
		inviteCodeDialog.resultListener = new AutoRegisterDialogListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnchangePwd_autoregister:// 修改密码
			// isInstantly true plus the current credentials are passed so the password screen can
			// work from this account.
			Intent intent=new Intent();
			intent.putExtra("isInstantly", true);
			intent.putExtra("userid", userId);
			intent.putExtra("account", account);
			intent.putExtra("password", password);
			intent.setClass(this, ModificationPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.btnLogin_autoregister:// 直接登陆
			// An AsyncTask instance can run only once, so each tap creates a new task.
			new LoginTask().execute();
			break;
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// finishActivation is called on every resume, including the first one after onCreate.
		if (inviteCodeDialog != null) {
			inviteCodeDialog.finishActivation();
		}
	}

}
