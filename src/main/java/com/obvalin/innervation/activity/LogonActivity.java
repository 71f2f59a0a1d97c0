/*
 * Login and registration screen. It checks a phone number or email and a password, then runs a
 * background login request; when started with the is_bind extra, it binds a QQ account through
 * LogonManager instead. It also offers one-tap auto registration from a stored phone number,
 * followed by a membership upgrade request, and manual registration through RegisterActivity. QQ
 * login returns through onActivityResult with code 1001, which starts CheckBindTask; that task
 * either logs in or asks the user to bind. The AsyncTasks pass error text from doInBackground to
 * onPostExecute through fields, and two of them share the busy flag that blocks the Back key.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.MemberUpgradParser;
import com.obvalin.innervation.parser.RegisterParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ChinaMobileUtil;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.InputLengthWatcher;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.LogonManager;
import com.obvalin.innervation.util.PasswordEncoder;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.InviteCodeController;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;

import java.net.URLEncoder;

public class LogonActivity extends BaseActivity implements View.OnClickListener {
	public static final String CLASS_NAME = LogonActivity.class.getName();
	private EditText phoneInput;
	EditText passwordInput;

	private TitleBar titleBar;

	private Button logonButton;

	private CheckBox showPasswordBox;
	private CheckBox agreeBox;
	Button autoRegisterButton;
	Button handRegisterButton;
	/**
	 * Set true in the onPreExecute of AutoRegisterTask and LogonTask and cleared in their
	 * onPostExecute; onKeyDown swallows Back while it is true. UpgradeTask and CheckBindTask never
	 * touch it.
	 */
	private boolean busy = false;
	private PreferenceStore prefs;

	CompoundButton.OnCheckedChangeListener showPasswordListener = new PasswordVisibilityListener(
	        this);
	// 复选框监听
	CompoundButton.OnCheckedChangeListener agreeListener = new CheckedEnableListener(
	        this);
	private View qqLoginButton;
	private View registerBar;
	private View accountBar;
	/**
	 * Sent as the subscribe parameter of the auto-registration request, converted to text with
	 * string concatenation.
	 */
	private int subscribeFlag = 0;
	/**
	 * Starts at 1. It is passed as memberstype to RegisterActivity, as type to the member info
	 * page and to the upgrade request. AutoRegisterTask starts an upgrade only when it is greater
	 * than 0.
	 */
	int memberType = 1;
	/**
	 * Assigned in onCreate when is_bind is set, or in CheckBindTask when the server answers code
	 * 1; doLogon(true) and the bound-account login path call it without a null check.
	 */
	LogonManager qqLoginHelper;

	/**
	 * Checks run in a fixed order. An empty user id is rejected. An all-digit id needs at least 11
	 * characters and a China Mobile number, so "1380013" (7 digits) stops at the length check. Any
	 * other id must pass the email check. LogonTask reads the fields again itself, so the trimmed
	 * values here are used only for checking and for binding.
	 */
	private void doLogon(boolean isBind) {
		String userid = phoneInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (userid.equals("")) {
			showMessage(getString(R.string.userid_empty_warnning));
			return;
		} else if (DateUtil.isNumeric(userid)) {
			if (userid.length() < 11) {
				showMessage("请输入正确的手机号码");
				return;
			}
			if (!ChinaMobileUtil.isChinaMobile(userid)) {
				showMessage(getString(R.string.not_cmcc_phonenum_warnning));
				return;
			}
		} else if (!DateUtil.isEmail(userid)) {
			showMessage("请输入正确的邮箱格式");
			return;
		}

		// An empty password only shows a warning; the else-if chain keeps the request from
		// starting even without a return.
		if (password.equals("")) {
			showMessage(getString(R.string.password_empty_warnning));
		} else if (password.length() < 6) {
			showMessage("用户名或密码不正确");
			return;
		} else {
			showProgress(getResources().getString(R.string.loginning));
			if (isBind) {
				qqLoginHelper.bindAccount(userid, password, true);
			} else {
				new LogonTask().execute();
			}
		}
	}

	/**
	 * Finishes every SettingActivity instance tracked by ActivityStack, then this activity.
	 */
	final void exitToSettings() {
		ActivityStack.getInstance().finishActivitiesOf(SettingActivity.class);
		finish();
	}

	// 打开会员类型说明页面
	void showMemberTypeInfo() {
		// settingUI -1 and the current memberType tell the web page which member type to describe.
		Intent intent = new Intent();
		intent.setClass(this, LookMembersByWebActivity.class);
		intent.putExtra("settingUI", -1);
		intent.putExtra("type", memberType);
		startActivity(intent);
	}

	@Override
	public final void onLoadData() {
		// Restyles the title bar, all three buttons and both checkboxes from the current theme.
		titleBar.applyTheme();
		// 适应风格
		ButtonStyleUtil.applyStyle(currentActivity, logonButton,
		        ButtonStyleUtil.Style.ONE);
		ButtonStyleUtil.applyStyle(currentActivity, autoRegisterButton,
		        ButtonStyleUtil.Style.ONE);
		ButtonStyleUtil.applyStyle(currentActivity, handRegisterButton,
		        ButtonStyleUtil.Style.ONE);
		showPasswordBox
		        .setButtonDrawable(ThemeUtil.createTheme(LogonActivity.this).checkboxSelector);
		agreeBox.setButtonDrawable(ThemeUtil.createTheme(LogonActivity.this).checkboxSelector);
	}

	private InviteCodeController accountOptions;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the request code the QQ button uses for QQLoginByWebActivity. On RESULT_OK, the
		// openId and nickname go into static LogonManager fields, which CheckBindTask then reads.
		if(requestCode == 1001){
			if(resultCode == RESULT_OK){
				LogonManager.qqNumber = data.getStringExtra("openId");
				LogonManager.username = data.getStringExtra("nickName");
				new CheckBindTask().execute();
			}
		} else if (requestCode == 1002) {
			accountOptions.dismissDialog();
			exitToSettings();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btndeletephone_logincommon:
			phoneInput.setText("");
			break;
		case R.id.btndeletepassword_logincommon:
			passwordInput.setText("");
			break;
		case R.id.tvForgetPassword_logincommon:
			Intent intent5 = new Intent(getApplicationContext(),
			        InputPhoneActivity.class);
			startActivity(intent5);
			break;
		case R.id.btnLogon_logincommon:
			// The button label chooses the mode: onCreate sets it to R.string.bind in bind mode,
			// so comparing text switches between binding and a normal login.
			if (logonButton.getText().toString().equals(getString(R.string.bind)))
				doLogon(true);
			else
				doLogon(false);
			break;
		case R.id.qq_login:
			startActivityForResult(new Intent(currentActivity, QQLoginByWebActivity.class),1001);
			break;
		case R.id.tvstipulation_registercommon:
			Intent intent8 = new Intent(this, StipulationActivity.class);
			startActivity(intent8);
			break;
		case R.id.btnautoregister_registercommon:
			// The stored number is checked here on the UI thread so that a missing number goes
			// straight to manual registration; AutoRegisterTask checks again before sending.
			String phoneNumber = PreferenceStore.getPhoneNumber(currentActivity);
			phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
			if (!"".equals(phoneNumber)) {
				showLoading();
				new AutoRegisterTask().execute();
			} else {// 获取手机号码失败，进入手动注册界面
				showMessage("获取手机号失败，请手动注册！");
				Intent intent = new Intent();
				intent.putExtra("memberstype", memberType);
				intent.setClass(this, RegisterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btnhandregister_registercommon:
			Intent intent0 = new Intent();
			intent0.putExtra("memberstype", memberType);
			// Only the manual-registration button passes isactivty 0.
			intent0.putExtra("isactivty", 0);
			intent0.setClass(this, RegisterActivity.class);
			startActivity(intent0);
			break;
		}
	}

	/**
	 * Produces {phone, password, tag} on success and null otherwise. errorMessage also works as a
	 * status: the literal success and missing-number strings set here are the ones onPostExecute
	 * compares against, so they must be changed together.
	 */
	private final class AutoRegisterTask extends AsyncTask<Void, Void, String[]> {
		private String errorMessage;

		@Override
		protected final void onPreExecute() {
			errorMessage = "";
			busy = true;
		}

		@Override
		protected final String[] doInBackground(Void... params) {
			String phoneNumber = PreferenceStore.getPhoneNumber(currentActivity);
			phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
			String[] strings = null;
			if (!"".equals(phoneNumber)) {
				strings = registerRequest(phoneNumber);
			} else {// 获取手机号码失败，进入手动注册界面
				errorMessage = "获取手机号码失败";
			}
			return strings;
		}

		/**
		 * Builds a JSON isw.user.auto.register request with subscribe, username and the device
		 * IMEI. Only response code "1" returns the array filled from RegisterParser.
		 */
		private String[] registerRequest(String phone) {
			RequestObject requestEntity = new RequestObject();
			requestEntity.method = "isw.user.auto.register";
			requestEntity.format = "json";
			requestEntity.appkey = "xm.mjobapp";
			requestEntity.map.put("subscribe",subscribeFlag + "");
			requestEntity.map.put("username", phone);
			requestEntity.map.put("imei", DateUtil.getDeviceInfo(
			        LogonActivity.this, "imei"));
			String request = RequestBuilder.build(requestEntity);
			RegisterParser registerParser = new RegisterParser();
			try {
				ResponseObject responseEntity = ResponseParser.fetchJson(request,
				        registerParser);
				// A null response or a missing code is treated as a network failure, the same as
				// an exception.
				if (responseEntity == null || responseEntity.code == null)
					errorMessage = getResources().getString(R.string.network_error);
				else {
					if (responseEntity.code.equals("1")) {
						errorMessage = "注册成功";
						return new String[] { registerParser.getmPhone(),
						        registerParser.getmPassword(),
						        registerParser.getmTag() };
					} else
						errorMessage = responseEntity.msg;
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.network_error);
			}
			return null;
		}

		@Override
		protected final void onPostExecute(String[] result) {
			// The missing-number status sends the user to manual registration instead of showing
			// an error.
			if (errorMessage != null && "获取手机号码失败".equals(errorMessage)) {// 获取手机号码失败，跳转到手动注册界面
				showMessage("获取手机号失败，请手动注册！");
				Intent it = new Intent();
				it.putExtra("memberstype", memberType);
				it.setClass(LogonActivity.this, RegisterActivity.class);
				startActivity(it);
			} else {
				// Every other outcome, success included, is shown to the user as a message.
				showMessage(errorMessage);
				if ("注册成功".equals(errorMessage)) {
					// The result array is non-null here, because the success string is set only on
					// the path that returns it. Its third element, the tag, is sent as the
					// upgrade's userid.
					if (memberType > 0) {
						new UpgradeTask(result[2]).execute();
					}
					Intent intent = new Intent();
					intent.putExtra("account", result[0]);
					intent.putExtra("password", result[1]);
					intent.putExtra("userid", result[2]);
					intent.setClass(LogonActivity.this,
							AutoRegisterActivity.class);
					startActivity(intent);
				}
			}
			// Clears busy and the loading indicator that onClick showed before starting the task.
			busy = false;
			dismissProgress();
		}

	}

	/**
	 * Reads the input fields directly in the background thread. The password is encoded with
	 * PasswordEncoder and then URL-encoded as UTF-8.
	 */
	private final class LogonTask extends AsyncTask<Void, Void, Void> {
		private String errorMessage;
		private boolean loginSuccess = false;

		@Override
		protected final void onPreExecute() {
			busy = true;
		}

		@Override
		protected final Void doInBackground(Void... params) {
			return loginRequest();
		}

		private Void loginRequest() {
			RequestObject requestEntity = new RequestObject();
			requestEntity.method = "isw.user.login";
			requestEntity.map.put("username", phoneInput.getText()
					.toString());
			requestEntity.map
					.put("imei", DateUtil.getDeviceInfo(LogonActivity.this, "imei"));
			try {
				String password = passwordInput.getText().toString();
				// If encoding throws, the exception is only printed and the request is still sent
				// without a password parameter.
				requestEntity.map.put("password", URLEncoder.encode(PasswordEncoder.encode(password), "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			String request = RequestBuilder.build(requestEntity);
			LogonParser logonParser = new LogonParser(LogonActivity.this);

			try {
				ResponseObject responseEntity = ResponseParser.fetchXml(request,
						logonParser);
				// A null response throws here; the catch below turns it into the network error
				// message.
				if (responseEntity.code == null) {
					errorMessage = getResources().getString(
							R.string.network_error);
				} else {
					if (responseEntity.code.equals("1")) {
						// With code "1", errorMessage stays null; the parser's state string
						// decides loginSuccess, which later chooses between the invite dialog and
						// finishing.
						String login_state = logonParser.getString();
						if (login_state != null && "1".equals(login_state)) {
							loginSuccess = true;
						} else {
							loginSuccess = false;
						}
					} else {
						errorMessage = responseEntity.msg;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.network_error);
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The success path runs when errorMessage is null or empty. It turns on auto-login and
			// saves the login info first.
			if (errorMessage != null && !errorMessage.equals("")) {
				showMessage(errorMessage);
			} else {
				prefs.saveBoolean(AppConstants.autoLoginKey, true);
				LogonHelper.saveLoginInfo(prefs);
				showMessage(getResources().getString(R.string.logon_success));
				// When AppConstants.currentUserId is empty, neither branch runs and the activity
				// stays open.
				if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
					if(loginSuccess){
						accountOptions.showInviteDialog();
					}else {
						finish();
					}
				}
			}
			busy = false;
			dismissProgress();
		}

	}

	/**
	 * Sends isw.user.upgrade with the new user id and memberType; only response code "1" counts as
	 * success.
	 */
	private final class UpgradeTask extends AsyncTask<Void, Void, Boolean> {
		private MemberUpgradParser parser;
		private String errorMessage;
		private String userId;

		/**
		 * 升级后台
		 */
		public UpgradeTask(String userId) {
			this.userId = userId;
		}

		@Override
		protected final void onPreExecute() {
			showLoading();
		}

		@Override
		protected final Boolean doInBackground(Void... params) {
			return upgradeRequest();
		}

		private Boolean upgradeRequest() {
			boolean isSuccess = false;
			RequestObject requestEntity = new RequestObject();
			requestEntity.appkey = "xm.mjobapp";
			requestEntity.method = "isw.user.upgrade";
			requestEntity.map.put("userid", userId);
			requestEntity.map.put("type", memberType + "");
			String request = RequestBuilder.build(requestEntity);
			parser = new MemberUpgradParser();
			try {
				ResponseObject responseEntity = ResponseParser.fetchXml(request,
						parser);
				if (responseEntity.code != null) {
					if (responseEntity.code.equals("1")) {
						isSuccess = true;
					}
				} else {
					errorMessage = getResources()
							.getString(R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.network_error);
			}
			return isSuccess;
		}

		@Override
		protected final void onPostExecute(Boolean success) {
			super.onPostExecute(success);
			// When the response has a code other than "1", errorMessage stays null, so the message
			// comes from the parser's response object instead.
			if (!success) {
				if (errorMessage != null && !errorMessage.equals("")) {
					showMessage(errorMessage);
				} else if(!success){
					showMessage(parser.mRespObj.msg);
				}
			}
			// Closes the progress dialog directly and clears the field rather than calling
			// dismissProgress.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	/**
	 * Sends an isw.user.username.isregistered query with type "3" and the QQ openId stored by
	 * onActivityResult. The parser's isBind value then decides between logging in and offering to
	 * bind.
	 */
	private final class CheckBindTask extends AsyncTask<Void, Void, Void> {
		private String errorMessage = null;
		private LogonParser parser = null;

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected final Void doInBackground(Void... params) {
			return checkBindRequest();
		}

		private Void checkBindRequest() {
			RequestObject requestEntity = new RequestObject();
			requestEntity.method = "isw.user.username.isregistered";
			requestEntity.map.put("type", "3");
			requestEntity.map.put("username",
			        LogonManager.qqNumber);
			String request = RequestBuilder.build(requestEntity);
			parser = new LogonParser(LogonActivity.this);
			try {
				ResponseObject responseEntity = ResponseParser.fetchXml(request,
				        parser);
				if (responseEntity.code == null) {
					errorMessage = getResources().getString(
					        R.string.network_error);
				} else {
					// Only this outcome leaves errorMessage null, so the else branch of
					// onPostExecute can rely on qqLoginHelper being set.
					if (responseEntity.code.equals("1")) {
						qqLoginHelper = new LogonManager(currentActivity);
					} else {
						errorMessage = responseEntity.msg;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.network_error);
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);

			// TextUtils.isEmpty also treats the initial null as no error.
			if (!TextUtils.isEmpty(errorMessage)) {
				showMessage(errorMessage);
				dismissProgress();
			} else {
				if (parser.isBind.equals("1")) {
					// When isBind is "1", qqLoginHelper.login() runs and the progress indicator is
					// left open.
					qqLoginHelper.login();
				} else {
					dismissProgress();
					JobDialog dialog = new JobDialog(currentActivity);
					// The dialog cannot be cancelled, so the user has to choose between exiting
					// and binding.
					dialog.setCancelable(false);
					TextView titleText = dialog.getTitleView();
					titleText.setGravity(Gravity.CENTER_HORIZONTAL);
					dialog.setTitle("亲爱的QQ用户,欢迎登录和工作!\n\n是否绑定已有和工作帐号?");
					dialog.setNegativeButton("不用了", new ExitDialogListener(
					        LogonActivity.this));
					dialog.setPositiveButton("绑定", new BindDialogListener(
					        LogonActivity.this));
					dialog.show();
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logonpage);

		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
		        "登录", true);
		// All login state goes to the "sh_innervation" preference store that LogonTask writes on
		// success.
		prefs = new PreferenceStore(this, "sh_innervation");

		TextView forgetPasswordView = (TextView) findViewById(R.id.tvForgetPassword_logincommon);
		phoneInput = (EditText) findViewById(R.id.userid_logincommon);
		// Pre-fills the stored phone number, or an empty string, and puts the cursor at its end.
		String phoneNumber = PreferenceStore.getPhoneNumber(currentActivity);
		phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
		phoneInput.setText(phoneNumber);
		Editable etable = phoneInput.getText();
		Selection.setSelection(etable, etable.length());
		ImageButton deletePhoneButton = (ImageButton) findViewById(R.id.btndeletephone_logincommon);
		phoneInput.addTextChangedListener(new ClearVisibilityWatcher(phoneInput, deletePhoneButton));

		passwordInput = (EditText) findViewById(R.id.etPassword_logincommon);
		ImageButton deletePasswordButton = (ImageButton) findViewById(R.id.btndeletepassword_logincommon);
		logonButton = (Button) findViewById(R.id.btnLogon_logincommon);

		autoRegisterButton = (Button) findViewById(R.id.btnautoregister_registercommon);
		autoRegisterButton.setText("自动注册");
		handRegisterButton = (Button) findViewById(R.id.btnhandregister_registercommon);
		handRegisterButton.setVisibility(View.VISIBLE);
		passwordInput.addTextChangedListener(new InputLengthWatcher(passwordInput,
		deletePasswordButton));
		accountBar = findViewById(R.id.account_bar);
		registerBar = findViewById(R.id.register_bar);
		agreeBox = (CheckBox) findViewById(R.id.cbagree_registercommon);
		agreeBox.setOnCheckedChangeListener(agreeListener);
		showPasswordBox = (CheckBox) findViewById(R.id.cbshowpassword_logincommon);
		showPasswordBox.setOnCheckedChangeListener(showPasswordListener);
		TextView register = (TextView) findViewById(R.id.tvstipulation_registercommon);
		// The left padding is the checkbox drawable's width plus 4 pixels, so a 40 px drawable
		// gives 44 px.
		int paddingEdge = getResources().getDrawable(
		        R.drawable.theme01_checkbox).getIntrinsicWidth()+4;
		showPasswordBox.setPadding(paddingEdge, 0, 0, 0);
		qqLoginButton = findViewById(R.id.qq_login);

		deletePhoneButton.setOnClickListener(this);
		deletePasswordButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		logonButton.setOnClickListener(this);
		register.setOnClickListener(this);
		autoRegisterButton.setOnClickListener(this);
		handRegisterButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);

		// Bind mode creates the helper, changes the title, relabels the logon button so onClick
		// binds, and hides the account and register bars.
		if (getIntent().getBooleanExtra("is_bind", false)) {
			qqLoginHelper = new LogonManager(currentActivity);
			titleBar.titleView.setText(R.string.qq_bind);
			logonButton.setText(R.string.bind);
			accountBar.setVisibility(View.GONE);
			registerBar.setVisibility(View.GONE);
		}
		
		RadioGroup p_types_radiogroup = (RadioGroup)findViewById(R.id.member_types_radiogroup_choose);
		p_types_radiogroup.setVisibility(View.VISIBLE);
		p_types_radiogroup.setOnCheckedChangeListener(new MemberTypeListener(this));
		TextView membertypeButtonWhite = (TextView) p_types_radiogroup.findViewById(R.id.member_types_white_textview);
		membertypeButtonWhite.setOnClickListener(new WhiteMemberTypeClickListener(this));
		TextView membertypeButtonGolb = (TextView) p_types_radiogroup.findViewById(R.id.member_types_golb_textview);
		membertypeButtonGolb.setOnClickListener(new GoldMemberTypeClickListener(this));
		// Created here before onResume calls finishActivation on it; onActivityResult and
		// LogonTask also use it.
		accountOptions = new InviteCodeController(currentActivity);
		accountOptions.resultListener = new LogonStateCallback(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// When a user is logged in, a local broadcast tells UserCenterFragment listeners that the
		// login state changed.
		if (UserCenterFragment.isLoggedIn()) {
			Intent intent = new Intent(UserCenterFragment.broadcastAction);
			LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed while a login or auto-registration task runs, so the user cannot leave
		// mid-request.
		if (keyCode == KeyEvent.KEYCODE_BACK && busy)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, including the first one after onCreate.
		accountOptions.finishActivation();
	}
}
