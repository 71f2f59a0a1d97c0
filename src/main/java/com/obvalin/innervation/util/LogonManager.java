/*
 * Handles QQ-number registration, account binding and login against the server. Each runs on its
 * own AsyncTask that builds an XML request, parses the reply with LogonParser and reports back
 * through the BaseActivity. Registration leads to a login on success, and also when it fails with
 * register flag -101; other failures show the message. Binding starts the login itself on success.
 * Every request sends the static qqNumber. A successful login stores the auto-login flag and login
 * info, then finishes the activity.
 */
package com.obvalin.innervation.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.BindConfirmActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;

import java.net.URLEncoder;

public final class LogonManager {
	private BaseActivity activity;
	/**
	 * Static and shared by all instances; each request reads it at run time, not when the manager
	 * is built.
	 */
	public static String qqNumber = null;
	public static String username = null;
	/**
	 * Opened on the same store name that RecommendJobManager uses.
	 */
	private PreferenceStore preferences;
	
	private final class RegisterTask extends
			AsyncTask<Void, Void, Void> {
		
		/**
		 * Kept as a field so onPostExecute can read the register flag the parser filled in during
		 * doRegister.
		 */
		private LogonParser parser;
		private String errorMessage = null;

		@Override
		protected Void doInBackground(Void... params) {
			return doRegister();
		}

		@Override
		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
			// The progress is dismissed before any follow-up LogonTask starts, and that task has
			// no onPreExecute of its own to show it again.
			activity.dismissProgress();
			if (!TextUtils.isEmpty(errorMessage)) {
				// Flag -101 is the only failure that still goes on to login; the error text is
				// then dropped.
				if (!TextUtils.isEmpty(parser.isRegister) && "-101".equals(parser.isRegister) ) {
					// 使用绑定账号登陆
					new LogonTask().execute();	
				} else {
					activity.showMessage(errorMessage);					
				}
			} else {
				new LogonTask().execute();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showLoading();
		}
		
		/**
		 * 用QQ number注册
		 */
		private Void doRegister() {
			final RequestObject requestObject = new RequestObject();
			requestObject.method = "isw.user.qq.register";
			requestObject.map.put("qq", qqNumber);
			requestObject.map
					.put("imei", DateUtil.getDeviceInfo(activity, "imei"));
			String xml = RequestBuilder.build(requestObject);
			parser = new LogonParser(activity);
			try {
				ResponseObject response = ResponseParser.fetchXml(xml,
						parser);
				if (response.code != null) {
					if (response.code.equals("1")) {
						// Login info is saved here already, and the following LogonTask saves it
						// again along with the auto-login flag.
						LogonHelper.saveLoginInfo(preferences);
					} else {
						errorMessage = response.msg;
					}
				} else {
					errorMessage = activity.getResources().getString(
							R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = activity.getResources().getString(
						R.string.network_error);
			}
			return null;
		}
	}

	private final class BindAccountTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * These shadow the outer static username; the constructor fills them per call.
		 */
		private String username = null;
		private String password = null;
		private boolean autoLogin = true;
		private String errorMessage = null;
		
		@Override
		protected Void doInBackground(Void... params) {
			return doBind();
		}

		@Override
		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
			// Only failures are handled here. On success with autoLogin, the LogonTask started in
			// doBind dismisses the progress.
			if (!TextUtils.isEmpty(errorMessage)) {
				activity.dismissProgress();
				activity.showMessage(errorMessage);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showLoading();
		}

		/**
		 * 绑定新账号
		 */
		private Void doBind() {
			final RequestObject requestObject = new RequestObject();
			requestObject.method = "isw.user.qq.bind.accout";
			requestObject.map.put("qq", qqNumber);
			requestObject.map.put("username", username);
			try {
				// The password is encoded and then URL-encoded as UTF-8. If either step throws,
				// the request is sent with no password entry.
				String pwd = PasswordEncoder.encode(password);
				pwd = URLEncoder.encode(pwd, "UTF-8");
				requestObject.map.put("password", pwd);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String xml = RequestBuilder.build(requestObject);
			LogonParser parser = new LogonParser(activity);
			try {
				final ResponseObject response = ResponseParser.fetchXml(xml,
						parser);
				if (response.code != null) {
					if (response.code.equals("1")) {
						// Runs inside doInBackground, so the login task is started and the Logon
						// and BindConfirm screens are finished from the background thread.
						if (autoLogin) {
							new LogonTask().execute();		
							ActivityStack.getInstance().finishActivitiesOf(
									LogonActivity.class);
							ActivityStack.getInstance().finishActivitiesOf(
									BindConfirmActivity.class);
						}
					} else {
						errorMessage = response.msg;
					}
				} else {
					errorMessage = activity.getResources().getString(
							R.string.network_error);
				}
			} catch (final Exception e) {
				e.printStackTrace();
				errorMessage = activity.getResources().getString(
						R.string.network_error);
			}
			return null;
		}
		
		public BindAccountTask(String username, String password,
				boolean autoLogin) {
			super();
			this.username = username;
			this.password = password;
			this.autoLogin = autoLogin;
		}
	}

	private final class LogonTask extends
			AsyncTask<Void, Void, Void> {
		private String errorMessage = null;
		
		@Override
		protected Void doInBackground(Void... params) {
			return doLogin();
		}

		@Override
		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);

			// The activity is finished only after a successful login; on failure the message is
			// shown and the screen stays.
			activity.dismissProgress();
			if (!TextUtils.isEmpty(errorMessage)) {
				activity.showMessage(errorMessage);					
			} else {
				activity.finish();
			}
		}

		private Void doLogin() {
			// 请求登陆
			final RequestObject requestObject = new RequestObject();
			requestObject.method = "isw.user.qq.login";
			requestObject.map.put("qq", qqNumber);
			requestObject.map
					.put("imei", DateUtil.getDeviceInfo(activity, "imei"));
			String xml = RequestBuilder.build(requestObject);
			LogonParser parser = new LogonParser(activity);
			try {
				ResponseObject response = ResponseParser.fetchXml(xml,
						parser);
				if (response.code != null) {
					if (response.code.equals("1")) {
						// 登录成功
						preferences.saveBoolean(AppConstants.autoLoginKey, true);
						LogonHelper.saveLoginInfo(preferences);
					} else {
						errorMessage = response.msg;
					}
				} else {
					errorMessage = activity.getResources().getString(
							R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = activity.getResources().getString(
						R.string.network_error);
			}
			return null;
		}
	}

	public LogonManager(final BaseActivity context) {
		super();
		activity = context;
		// Every task writes through this store, so it must exist before any of them runs.
		preferences = new PreferenceStore(activity, "sh_innervation");
	}


	/**
	 * After it finishes, registration triggers a login unless it fails with a flag other than
	 * -101.
	 */
	public void startRegister() {
		RegisterTask registerTask = new RegisterTask();
		registerTask.execute();
	}

	/**
	 * The username and password are kept on the task, not on the manager.
	 */
	public void bindAccount(final String username, final String password,
			final boolean autoLogin) {
		BindAccountTask bindAccountTask = new BindAccountTask(username, password, autoLogin);
		bindAccountTask.execute();
	}

	/**
	 * Shows no progress of its own, but dismisses any open one when done.
	 */
	public void login() {
		LogonTask logonTask = new LogonTask();
		logonTask.execute();
	}
}
