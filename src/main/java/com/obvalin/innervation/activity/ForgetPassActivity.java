/*
 * Resets a forgotten password after a verification code has been sent to a phone number or an
 * email address. The "type" extra chooses the route: 0 is phone and any other value is email.
 * onCreate wires the input fields, registers an SMS receiver only on the phone route, and starts a
 * 59-second countdown at once. Resending the code or submitting runs one of two AsyncTasks, which
 * share the activity's errorMessage, authCode and password fields. After a successful reset the
 * task logs in with the new password, and the login result decides between the invite-code dialog
 * and closing the login screens.
 */
package com.obvalin.innervation.activity;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.InputLengthWatcher;
import com.obvalin.innervation.util.PasswordEncoder;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.SmsCodeReceiver;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.InviteCodeController;
import com.obvalin.innervation.view.TitleBar;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPassActivity extends BaseActivity {
	// 验证码输入框
	EditText authCodeEdit = null;

	// 密码输入框
	EditText passwordEdit = null;
	EditText confirmEdit = null;

	// 删除验证码按钮
	private ImageButton deleteCodeButton = null;

	// 删除密码按钮
	private ImageButton deletePasswordButton = null;
	private ImageButton deleteConfirmButton = null;

	// 获取验证码按钮
	Button getAuthCodeButton = null;

	// 登陆按钮
	private Button logonButton = null;

	// 提示信息
	private TextView phoneNumText = null;

	/**
	 * Its resultListener is set in onCreate. Its invite dialog is shown only after a reset whose
	 * follow-up login returned sessionId "1" while a user id is known.
	 */
	private InviteCodeController inviteCodeController;

	/**
	 * The phone number or email address from the intent. It fills the hint text and is the
	 * username, phone or email value in every request.
	 */
	private String phoneNum = "";

	/**
	 * doRequest reads this field and password rather than the EditTexts, so both must hold the
	 * entered values before a submit task is executed.
	 */
	String authCode = "";

	String password = "";
	String reserved = "";

	/**
	 * Shared by both tasks. onPreExecute clears it, doRequest sets it on any failure, and
	 * onPostExecute treats an empty value as success.
	 */
	private String errorMessage = "";

	private TitleBar titleBar;
	/**
	 * 0 selects the phone route: SMS receiver, "已经向手机号码" hint and phone-style requests. Any other
	 * value selects the email route.
	 */
	int type;
	private SmsCodeReceiver smsReceiver;
	/**
	 * Receives the countdown ticks posted from the Timer thread. onDestroy removes any that are
	 * still queued.
	 */
	private Handler countdownHandler = new CountdownHandler(this);
	/**
	 * java.util.Timer runs its tasks one after another on a single thread. A countdown scheduled
	 * while another is still running starts only when that one ends.
	 */
	private Timer timer;

	@Override
	public final void onLoadData() {
		// titleBar stays null until onCreate builds it, so the guard keeps a theme reload before
		// that from failing.
		if (titleBar != null)
			titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(currentActivity, getAuthCodeButton,
				ButtonStyleUtil.Style.SIX);
		ButtonStyleUtil.applyStyle(currentActivity, logonButton,
				ButtonStyleUtil.Style.ONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		titleBar = new TitleBar(currentActivity,
				findViewById(R.id.title_bar), "找回密码", true);

		// 获取传递数据
		type = getIntent().getIntExtra("type", 0);
		phoneNum = getIntent().getStringExtra("phoneNum");

		// 获取控件
		authCodeEdit = (EditText) findViewById(R.id.edtAuthCode_forgetpassword);
		passwordEdit = (EditText) findViewById(R.id.edtPassword_forgetpassword);
		confirmEdit = (EditText) findViewById(R.id.confirm_password);
		getAuthCodeButton = (Button) findViewById(R.id.btnGetAuthCode_forgetpassword);
		logonButton = (Button) findViewById(R.id.btnLogon_forgetpassword);
		phoneNumText = (TextView) findViewById(R.id.tvPhoneNum_forgetpassword);

		deleteCodeButton = (ImageButton) findViewById(R.id.btnDeleteCode_forgetpassword);
		deleteCodeButton.setOnClickListener(new ClearTextClickListener(this));

		deletePasswordButton = (ImageButton) findViewById(R.id.btnDeletePassword_forgetpassword);
		deletePasswordButton.setOnClickListener(new ClearPassClickListener(this));

		deleteConfirmButton = (ImageButton) findViewById(R.id.delete_confirmpassword);
		deleteConfirmButton.setOnClickListener(new ClearPasswordListener(this));

		authCodeEdit.addTextChangedListener(new ClearVisibilityWatcher(
				authCodeEdit, deleteCodeButton));
		passwordEdit.addTextChangedListener(new InputLengthWatcher(
				passwordEdit, deletePasswordButton));
		confirmEdit.addTextChangedListener(new InputLengthWatcher(confirmEdit,
				deleteConfirmButton));

		logonButton.setOnClickListener(new SubmitPasswordListener(this));

		getAuthCodeButton
				.setOnClickListener(new SendAuthCodeListener(this));

		inviteCodeController = new InviteCodeController(currentActivity);
		inviteCodeController.resultListener = new LoadingCancelListener(this);

		if (type == 0) {
			String contentString = "已经向手机号码" + phoneNum + "发送验证码";
			SpannableString sp = new SpannableString(contentString);
			// The prefix "已经向手机号码" is 7 characters long, so the opaque colour span runs from index
			// 7 up to 18. That covers the next 11 characters, exactly the length of an 11-digit
			// number.
			sp.setSpan(new ForegroundColorSpan(0xffff00ff), 7, 18,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			phoneNumText.setText(sp);
			// 注册接收验证码广播
			smsReceiver = new SmsCodeReceiver(
					new AuthCodeHandler(ForgetPassActivity.this));
			IntentFilter intent = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			registerReceiver(smsReceiver, intent);
		} else {
			String contentString = "已经向邮箱" + phoneNum + "发送验证码";
			SpannableString sp = new SpannableString(contentString);
			// The prefix "已经向邮箱" is 5 characters long, so the address starts at index 5. A
			// 12-character address gets a span from 5 to 17, which covers it exactly.
			sp.setSpan(new ForegroundColorSpan(0xffff00ff), 5,
					5 + phoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			phoneNumText.setText(sp);
		}

		timer = new Timer();
		// Starts right away, in line with the hint that a code has already been sent. A later
		// successful resend schedules another countdown.
		startCountdown();
	}

	private void startCountdown() {
		CountdownTask countdownTask = new CountdownTask();
		timer.schedule(countdownTask, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer drops pending tasks. A countdown that is already running stops at
		// its next isFinishing check, and clearing the handler discards ticks already posted.
		timer.cancel();
		countdownHandler.removeCallbacksAndMessages(null);
		if (type == 0) {
			unregisterReceiver(smsReceiver);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if (inviteCodeController != null) {
			// Runs on every resume, including the first one right after onCreate.
			inviteCodeController.finishActivation();
		}
	}

	/**
	 * 手机号码找回密码Task
	 */
	final class PhonePasswordTask extends AsyncTask {
		/**
		 * Set only when the follow-up login succeeds. "1" leads to the invite dialog; any other
		 * value, including null, closes the login screens.
		 */
		private String sessionId;

		/**
		 * True when only the code is resent, false for the full reset-and-login submit. Only the
		 * submit disables the two buttons and re-enables them afterwards.
		 */
		private boolean sendCodeOnly = false;

		public PhonePasswordTask(boolean sendCodeOnly) {
			super();
			this.sendCodeOnly = sendCodeOnly;
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute((Void) result);
			if (ActivityStack.getInstance().isUnique(currentActivity)) {
				return;
			}
			if (!sendCodeOnly) {
				ViewUtils.setClickable(logonButton, true);
				ViewUtils.setClickable(getAuthCodeButton, true);
			}
			// An empty errorMessage means every request in doRequest succeeded. Otherwise only the
			// toast is shown and the screen stays open.
			if (!errorMessage.equals("")) {
				Toast.makeText(currentActivity, errorMessage, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (!sendCodeOnly) {
					Toast.makeText(
							currentActivity,
							getResources().getString(
									R.string.forgetpass_success),
							Toast.LENGTH_SHORT).show();

					// Stores the id under "userId" in the "sh_innervation" preferences whenever it
					// is set.
					if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
						new PreferenceStore(currentActivity,
								"sh_innervation").saveString(
								"userId",
								AppConstants.currentUserId);
					}

					// 根据登录结果弹出邀请码框或关闭界面
					if ("1".equals(sessionId)) {
						if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
							inviteCodeController.showInviteDialog();
						}
					} else {
						// 直接关闭所有界面
						ActivityStack aStack = ActivityStack.getInstance();
						// Closes the login and phone-input screens before this one, so finishing
						// here does not return to them.
						aStack.finishActivitiesOf(LogonActivity.class);
						aStack.finishActivitiesOf(InputPhoneActivity.class);
						finish();
					}
				} else {
					// A successful resend restarts the 59-second countdown.
					startCountdown();
					Toast.makeText(
							currentActivity,
							getResources().getString(
									R.string.forgetpass_sendsuccess),
							Toast.LENGTH_SHORT).show();
				}

			}
			// Reached on every path past the early return, after any toast.
			dismissProgress();
		}

		@Override
		protected final void onPreExecute() {
			// 父类调用
			super.onPreExecute();
			showLoading();
			if (!sendCodeOnly) {
				ViewUtils.setClickable(logonButton, false);
				ViewUtils.setClickable(getAuthCodeButton, false);
			}
			// Cleared before the background work starts, so a message left from an earlier run
			// does not make this run look failed.
			errorMessage = "";
		}

		@Override
		protected final void onProgressUpdate(Object... values) {
			super.onProgressUpdate((Void[]) values);
		}

		/**
		 * Runs on the background thread, always returns null, and reports only through
		 * errorMessage and sessionId. The first request is either the reset (findpwd with
		 * username, encoded password and checkcode) or the resend (sendcode with phone and type
		 * "2"). A response code of "1" counts as success. Any other code copies the server's msg,
		 * and a null code or an exception gives the network_error string.
		 */
		private Void doRequest() {
			// 设置数据
			RequestObject rsObj = new RequestObject();
			if (!sendCodeOnly) {
				rsObj.method = "isw.user.findpwd";
				rsObj.map.put("username", phoneNum);
				try {
					// The password is encoded with PasswordEncoder and then URL-encoded as UTF-8
					// before it goes into the request map.
					rsObj.map.put("password", URLEncoder.encode(
							PasswordEncoder.encode(password), "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				rsObj.map.put("checkcode", authCode);
			} else {
				rsObj.method = "isw.user.sendcode";
				rsObj.map.put("phone", phoneNum);
				rsObj.map.put("type", "2");
			}

			String xmlString = RequestBuilder.build(rsObj);

			LogonParser ps = new LogonParser(ForgetPassActivity.this);

			try {
				ResponseObject rsupObj = ResponseParser.fetchXml(xmlString, ps);
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}
				if (rsupObj.code != null) {
					if (rsupObj.code.equals("1")) {
						// After a successful reset, the task logs in with the new password by
						// reusing the same RequestObject. The method, username and password are
						// replaced and imei is added, while checkcode stays in the map.
						if (!sendCodeOnly) {
							// 登陆
							rsObj.method = "isw.user.login";
							rsObj.map.put("username", phoneNum);
							rsObj.map.put("password", URLEncoder.encode(
									PasswordEncoder.encode(password), "UTF-8"));
							rsObj.map.put("imei", DateUtil.getDeviceInfo(ForgetPassActivity.this,
									"imei"));
							xmlString = RequestBuilder.build(rsObj);
							// A fresh parser reads the login response, and its getString value
							// becomes sessionId.
							ps = new LogonParser(ForgetPassActivity.this);
							try {
								rsupObj = ResponseParser.fetchXml(xmlString,
										ps);
								if (rsupObj.code != null) {
									if (rsupObj.code.equals("1")) {
										sessionId = ps.getString();
									} else {
										errorMessage = rsupObj.msg;
									}
								} else {
									errorMessage = getResources().getString(
											R.string.network_error);
								}
							} catch (Exception e) {
								e.printStackTrace();
								errorMessage = getResources().getString(
										R.string.network_error);
							}
						} 
					} else {
						errorMessage = rsupObj.msg;
					}
				} else {
					errorMessage = getResources().getString(
							R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(
						R.string.network_error);
			}
			return null;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return doRequest();
		}
	}

	/**
	 * 邮箱地址找回密码Task
	 */
	final class EmailPasswordTask extends AsyncTask {
		/**
		 * Set only on a successful follow-up login, and read in onPostExecute exactly as in the
		 * phone task.
		 */
		private String sessionId;

		private boolean sendCodeOnly = false;

		public EmailPasswordTask(boolean sendCodeOnly) {
			super();
			this.sendCodeOnly = sendCodeOnly;
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute((Void) result);
			if (ActivityStack.getInstance().isUnique(currentActivity)) {
				return;
			}
			if (!sendCodeOnly) {
				ViewUtils.setClickable(logonButton, true);
				ViewUtils.setClickable(getAuthCodeButton, true);
			}
			if (!errorMessage.equals("")) {
				Toast.makeText(currentActivity, errorMessage, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (!sendCodeOnly) {
					Toast.makeText(
							currentActivity,
							getResources().getString(
									R.string.forgetpass_success),
							Toast.LENGTH_SHORT).show();

					if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
						new PreferenceStore(currentActivity,
								"sh_innervation").saveString(
								"userId",
								AppConstants.currentUserId);
					}

					// 根据登录结果弹出邀请码框或关闭界面
					if ("1".equals(sessionId)) {
						if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
							inviteCodeController.showInviteDialog();
						}
					} else {
						// 直接关闭所有界面
						ActivityStack aStack = ActivityStack.getInstance();
						aStack.finishActivitiesOf(LogonActivity.class);
						aStack.finishActivitiesOf(InputPhoneActivity.class);
						finish();
					}
				} else {
					startCountdown();
					Toast.makeText(
							currentActivity,
							getResources().getString(
									R.string.forgetpass_sendsuccess),
							Toast.LENGTH_SHORT).show();
				}
			}
			dismissProgress();
		}

		@Override
		protected final void onPreExecute() {
			// 父类调用
			super.onPreExecute();
			showLoading();
			if (!sendCodeOnly) {
				ViewUtils.setClickable(logonButton, false);
				ViewUtils.setClickable(getAuthCodeButton, false);
			}
			errorMessage = "";
		}

		@Override
		protected final void onProgressUpdate(Object... values) {
			super.onProgressUpdate((Void[]) values);
		}

		/**
		 * Same flow and error handling as the phone task's doRequest. The reset sends email,
		 * vericode and the encoded password, and the resend asks for an email code with type "1".
		 */
		private Void doRequest() {
			// 设置数据
			RequestObject rsObj = new RequestObject();
			if (!sendCodeOnly) {
				rsObj.method = "isw.email.resetpassword";
				rsObj.map.put("email", phoneNum);
				rsObj.map.put("vericode", authCode);
				try {
					rsObj.map.put("password", URLEncoder.encode(
							PasswordEncoder.encode(password), "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				rsObj.method = "isw.send.email.vericode";
				rsObj.map.put("email", phoneNum);
				rsObj.map.put("type", "1");
			}

			String xmlString = RequestBuilder.build(rsObj);

			LogonParser ps = new LogonParser(ForgetPassActivity.this);

			try {
				ResponseObject rsupObj = ResponseParser.fetchXml(xmlString, ps);
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}
				if (rsupObj.code != null) {
					if (rsupObj.code.equals("1")) {
						if (!sendCodeOnly) {
							// 登陆
							rsObj.method = "isw.user.login";
							rsObj.map.put("username", phoneNum);
							rsObj.map.put("password", URLEncoder.encode(
									PasswordEncoder.encode(password), "UTF-8"));
							rsObj.map.put("imei", DateUtil.getDeviceInfo(ForgetPassActivity.this,
									"imei"));
							xmlString = RequestBuilder.build(rsObj);
							ps = new LogonParser(ForgetPassActivity.this);
							try {
								rsupObj = ResponseParser.fetchXml(xmlString,
										ps);
								if (rsupObj.code != null) {
									if (rsupObj.code.equals("1")) {
										sessionId = ps.getString();
									} else {
										errorMessage = rsupObj.msg;
									}
								} else {
									errorMessage = getResources().getString(
											R.string.network_error);
								}
							} catch (Exception e) {
								e.printStackTrace();
								errorMessage = getResources().getString(
										R.string.network_error);
							}
						} 
					} else {
						errorMessage = rsupObj.msg;
					}
				} else {
					errorMessage = getResources().getString(
							R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(
						R.string.network_error);
			}
			return null;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return doRequest();
		}
	}

	/**
	 * Runs on the Timer thread for about 59 seconds. It posts arg1 from 59 down to 1, one per
	 * second, each with R.drawable.enable in obj, then a final message with arg1 0 and no obj.
	 */
	private final class CountdownTask extends TimerTask {
		@Override
		public final void run() {
			for (int i = 59; i > 0; i--) {
				// Stops early, without the final zero message, once the activity is finishing.
				if (isFinishing()) {
					return;
				}
				try {
					Message countdownMsg = new Message();
					countdownMsg.arg1 = i;
					countdownMsg.obj = R.drawable.enable;
					countdownHandler.sendMessage(countdownMsg);
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Message countdownMsg = new Message();
			countdownMsg.arg1 = 0;
			countdownHandler.sendMessage(countdownMsg);
		}
	}
}
