/*
 * Runs phone-number registration: the user asks for an SMS code, then registers with phone and
 * code, and the server replies with a generated password. RegisterTask performs both requests,
 * chosen by its constructor flag. It shares the activity's errorMessage field, which its
 * onPreExecute clears and its onPostExecute reads to choose between an error toast, the password
 * dialog or the resend countdown. After auto-registration the tag from the reply becomes the
 * stored user id, UpgradeTask runs when memberType is positive, and an account bind follows when
 * is_bind_qq was set. LoginTask logs in with a password, then shows the invite dialog or closes
 * the logon screens; the SMS receiver lives from onCreate to onDestroy.
 */
package com.obvalin.innervation.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.MemberUpgradParser;
import com.obvalin.innervation.parser.RegisterParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.LogonManager;
import com.obvalin.innervation.util.PasswordEncoder;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.SmsCodeReceiver;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.InviteCodeController;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @描述 ：注册界面
 */
public class RegisterActivity extends BaseActivity
{
    EditText phoneEdit = null;
    EditText authCodeEdit = null;
    Button sendCodeButton = null;
    private String errorMessage = "";
    private TextView noticeText = null;
    private TextView titleText = null;
    private CheckBox agreeCheckBox;
    /**
     * Holds the resend countdown, starting at 60; RegisterCountdownRunnable receives this activity
     * and is first posted one second after a code is sent successfully.
     */
    int countdownSeconds = 60;
    /**
     * Opened on the sh_innervation store in onCreate; LoginTask writes the user id and theme
     * through it, while RegisterTask opens a second store with the same name.
     */
    private PreferenceStore prefs;
    private SmsCodeReceiver smsReceiver;
    /**
     * Sent as the subscribe field of auto-register as a decimal string, so 0 goes out as "0".
     */
    private int subscribe = 0;
    /**
     * Created in onCreate; onResume calls finishActivation on it, and a successful login with
     * reply value "1" opens its invite dialog.
     */
    private InviteCodeController memberView;
    /**
     * Read from the is_bind_qq extra, false by default; when set, the title becomes the QQ bind
     * text, the notice is hidden and the new account is bound after registration.
     */
    private boolean isBindQq = false;
    /**
     * Read from the memberstype extra, 0 by default; a positive value starts UpgradeTask after
     * registration and is sent as its type.
     */
    private int memberType;
    Button autoRegisterButton;
    private TitleBar titleBar;
    /**
     * Re-applies the themed styles to the title bar, both buttons and the agreement checkbox, so
     * it relies on the views and titleBar that onCreate sets up.
     */
    @Override
    public final void onLoadData()
    {
        titleBar.applyTheme();
        ButtonStyleUtil.applyStyle(currentActivity, autoRegisterButton, ButtonStyleUtil.Style.ONE);
        ButtonStyleUtil.applyStyle(currentActivity, sendCodeButton, ButtonStyleUtil.Style.SIX);
        agreeCheckBox.setButtonDrawable(ThemeUtil.createTheme(this).checkboxSelector);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerpage);
        // Extras are read before the views are set up so that the title and notice visibility
        // below can depend on them.
        isBindQq = getIntent().getBooleanExtra("is_bind_qq", false);
        memberType = getIntent().getIntExtra("memberstype", 0);
        prefs = new PreferenceStore(this, "sh_innervation");
        phoneEdit = (EditText) findViewById(R.id.etPhone_registerpage);
        authCodeEdit = (EditText) findViewById(R.id.etAuthCode_registerpage);
        sendCodeButton = (Button) findViewById(R.id.btnGetAuthcode_registerpage);
        autoRegisterButton = (Button) findViewById(R.id.btnautoregister_registercommon);
        agreeCheckBox = (CheckBox) findViewById(R.id.cbagree_registercommon);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        View txtStipulation = findViewById(R.id.tvstipulation_registercommon);
        String title = "创建账户";
        if (isBindQq)
        {
            title = getResources().getString(R.string.qq_bind);
            findViewById(R.id.register_notice).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.register_notice).setVisibility(View.VISIBLE);
        }
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), title, true);
        // Runs after the QQ branch, so an isactivty extra of 0 hides the notice even for ordinary
        // registration; the default -1 keeps the earlier choice.
        if (getIntent().getIntExtra("isactivty", -1) == 0)
        {
            findViewById(R.id.register_notice).setVisibility(View.GONE);
        }
        txtStipulation.setOnClickListener(new StipulationClickListener(this));
        sendCodeButton.setOnClickListener(new SendAuthCodeClickListener(this));
        autoRegisterButton.setOnClickListener(new RegisterClickListener(this));
        // SMS codes reach the activity through RegisterAuthCodeHandler; the receiver listens for
        // the SMS_RECEIVED broadcast until onDestroy unregisters it.
        smsReceiver = new SmsCodeReceiver(new RegisterAuthCodeHandler(this));
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
        memberView = new InviteCodeController(currentActivity);
        memberView.resultListener = new RegisterDialogCloseListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; a receiver left registered after destruction
        // would leak this activity.
        unregisterReceiver(smsReceiver);
    }

    /*
     * 
     * 监听页面返回
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, the first one included; by then onCreate has always set
        // memberView.
        if (memberView != null)
        {
            memberView.finishActivation();
        }
    }

    /**
     * @描述:发送验证码或自动注册
     */
    final class RegisterTask extends AsyncTask<Void, Void, String[]>
    {
        /**
         * True for the auto-register request, false for the send-code request; it also decides
         * what onPreExecute and onPostExecute show.
         */
        private boolean isAutoRegister = false;

        public RegisterTask(boolean isAutoRegister)
        {
            this.isAutoRegister = isAutoRegister;
        }

        /**
         * Builds and sends one request and returns phone, password and tag only for a successful
         * auto-register; every other outcome returns null and leaves any error text in the
         * activity's errorMessage.
         */
        private String[] registerOrSendCode()
        {
            String[] result = null;
            RequestObject object = new RequestObject();
            if (isAutoRegister)
            {
                object.method = "isw.user.auto.register";
                object.format = "json";
                object.map.put("username", phoneEdit.getText().toString());
                object.map.put("imei", DateUtil.getDeviceInfo(RegisterActivity.this, "imei"));
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // expected to run; if it did, checkcode would be left out of the request.
                try
                {
                    object.map.put("checkcode",
                            URLEncoder.encode(authCodeEdit.getText().toString(), "UTF-8"));
                }
                catch (UnsupportedEncodingException e)
                {

                    e.printStackTrace();
                }
                object.map.put("subscribe", subscribe + "");
            }
            else
            {
                object.method = "isw.user.sendcode";
                object.format = "json";
                object.map.put("phone", phoneEdit.getText().toString());
                // Type "1" is sent with every send-code request from this screen.
                object.map.put("type", "1");
            }
            String xml = RequestBuilder.build(object);
            RegisterParser parser = new RegisterParser();
            try
            {
                // The parser is handed to fetchJson and read through its getters afterwards, so
                // the reply fields come from it rather than from res.
                ResponseObject res = ResponseParser.fetchJson(xml, parser);
                // Results are recorded only while isUnique returns false for this activity;
                // otherwise the method returns null with errorMessage untouched.
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    if (res != null && res.code != null)
                    {
                        // "1" marks success; a send-code success leaves result null, which
                        // onPostExecute treats as a sent code because errorMessage stays empty.
                        if (res.code.equals("1"))
                        {
                            if (isAutoRegister)
                            {
                                // onPostExecute relies on this order: index 0 phone, 1 password, 2
                                // tag.
                                result = new String[3];
                                result[0] = parser.getmPhone();
                                result[1] = parser.getmPassword();
                                result[2] = parser.getmTag();
                            }
                        }
                        else
                        {
                            // Refusals from the server carry their own message, which is later
                            // shown as is.
                            errorMessage = res.msg;
                        }
                    }
                    else if (!ActivityStack.getInstance().isUnique(currentActivity))
                    {
                        // A missing reply or missing code is reported as a network error.
                        errorMessage = getResources().getString(R.string.network_error);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    // Any exception, including one thrown while parsing, ends as a network error
                    // and a null result.
                    errorMessage = getResources().getString(R.string.network_error);
                }
            }
            return result;
        }

        @Override
        protected String[] doInBackground(final Void... params)
        {
            // Runs off the main thread; the returned array is passed to onPostExecute on the main
            // thread.
            return registerOrSendCode();
        }

        @Override
        protected void onPostExecute(final String[] result)
        {
            if (!ActivityStack.getInstance().isUnique(currentActivity))
            {
                // Both buttons are made usable again after every finished request, whether it
                // failed or not.
                ViewUtils.setClickable(autoRegisterButton, true);
                ViewUtils.setEnabled(sendCodeButton, true);
                // Error text is checked first, so a failed auto-register never reaches the
                // password dialog.
                if (!TextUtils.isEmpty(errorMessage))
                {
                    showMessage(errorMessage);
                }
                else if (isAutoRegister)
                {
                    String password = result[1];
                    String tag = result[2];
                    String message = "系统已生成密码" + "\n" + password + "\n" + "已通过短信发送到您手机上。";
                    // The prefix "系统已生成密码" plus the line break is 8 characters, so for password
                    // 123456 position is 8 and the red span covers 8 to 14; a password not found
                    // gives -1 and no colour.
                    int position = message.indexOf(password);
                    SpannableString ss = new SpannableString(message);
                    if (position > 0)
                    {
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3300")),
                                position, position + password.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    JobDialog jobDialog = new JobDialog(RegisterActivity.this);
                    // Not cancelable, so the dialog closes only through its two buttons, each of
                    // which receives the generated password.
                    jobDialog.setCancelable(false);
                    jobDialog.setTitle(ss);
                    jobDialog.setNegativeButton("立即修改密码",
                            new OpenPasswordDialogListener(RegisterActivity.this, password));
                    jobDialog.setPositiveButton("马上进入",
                            new ConfirmPasswordDialogListener(RegisterActivity.this, password));
                    jobDialog.show();
                    showMessage("恭喜您，注册成功！");
                    if (memberType > 0)
                    {
                        // The tag from the reply is passed as the user id for the upgrade request.
                        new UpgradeTask(tag).execute();
                    }
                    // A non-empty tag becomes the app-wide current user id and is persisted under
                    // userId, the same key LoginTask writes.
                    if (!TextUtils.isEmpty(result[2]))
                    {
                        PreferenceStore store = new PreferenceStore(currentActivity,
                                "sh_innervation");
                        AppConstants.currentUserId = result[2];
                        store.saveString("userId", AppConstants.currentUserId);
                    }
                    if (isBindQq)
                    {
                        LogonManager logonManage = new LogonManager(currentActivity);
                        // Binds the new account using the entered phone and the generated
                        // password.
                        logonManage.bindAccount(phoneEdit.getText().toString(), password, false);
                    }
                }
                else
                {
                    // A sent code starts the countdown one second from now.
                    countdownHandler.postDelayed(countdownRunnable, 1000);
                    showMessage(getString(R.string.inputphone_sendsuccess));
                }
                dismissProgress();
            }
        }

        @Override
        protected void onPreExecute()
        {
            // The progress text depends on the request kind; auto-register reuses the
            // forgetpass_reset string.
            if (!ActivityStack.getInstance().isUnique(currentActivity))
            {
                if (isAutoRegister)
                {
                    showProgress(getResources().getString(R.string.forgetpass_reset));
                }
                else
                {
                    showProgress(getResources().getString(R.string.inputphone_sendauthcode));
                }
                // Clearing the shared errorMessage here keeps an error from an earlier run from
                // hiding a later success.
                errorMessage = "";
            }
        }
    }

    // 倒计时
    Handler countdownHandler = new Handler();
    /**
     * Created during field initialisation, before onCreate runs, and posted on countdownHandler
     * after a code is sent.
     */
    Runnable countdownRunnable = new RegisterCountdownRunnable(this);

    final class LoginTask extends AsyncTask<String, Void, Void>
    {
        /**
         * Stays null on success; any non-empty value is shown instead of finishing the login.
         */
        private String message;
        /**
         * Holds the parser's getString value on success, which onPostExecute compares with "1".
         */
        private String userId;

        /**
         * Expects the plain password in params[0]; it is encoded by PasswordEncoder and then
         * URL-encoded, and if either step throws, the password field is left out.
         */
        private Void login(final String... params)
        {
            RequestObject object = new RequestObject();
            object.method = "isw.user.login";
            object.map.put("username", phoneEdit.getText().toString());
            object.map.put("imei", DateUtil.getDeviceInfo(RegisterActivity.this, "imei"));
            try
            {
                object.map.put("password",
                        URLEncoder.encode(PasswordEncoder.encode(params[0]), "UTF-8"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            String xml = RequestBuilder.build(object);
            LogonParser parser = new LogonParser(RegisterActivity.this);
            try
            {
                // Unlike RegisterTask, the login reply is read with fetchXml; a null res throws at
                // res.code and the catch reports it as a network error.
                ResponseObject res = ResponseParser.fetchXml(xml, parser);
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    if (res.code != null)
                    {
                        if (res.code.equals("1"))
                        {
                            userId = parser.getString();
                        }
                        else
                        {
                            message = res.msg;
                        }
                    }
                    else if (!ActivityStack.getInstance().isUnique(currentActivity))
                    {
                        message = getResources().getString(R.string.network_error);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    message = getResources().getString(R.string.network_error);
                }
            }
            return null;
        }

        @Override
        protected Void doInBackground(final String... params)
        {
            return login(params);
        }

        @Override
        protected void onPostExecute(final Void result)
        {
            super.onPostExecute(result);
            if (!ActivityStack.getInstance().isUnique(currentActivity))
            {
                dismissProgress();
                // A null or empty message counts as success.
                if (message != null && !message.equals(""))
                {
                    showMessage(message);
                }
                else
                {
                    // The stored user id is the app-wide AppConstants value, not this task's
                    // userId field.
                    prefs.saveString("userId", AppConstants.currentUserId);
                    prefs.saveTheme(1);
                    showMessage(getResources().getString(R.string.logon_success));
                    // The invite dialog opens only when a current user id exists and the reply
                    // value is "1"; otherwise every LogonActivity and this screen are closed.
                    if (!TextUtils.isEmpty(AppConstants.currentUserId) && "1".equals(userId))
                    {
                        memberView.showInviteDialog();
                    }
                    else
                    {
                        ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
                        finish();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute()
        {
            showProgress(getResources().getString(R.string.loginning));
        }
    }

    /**
     * 描述：如果附属于某一类型的用户，在用户注册成功后调用此方法。
     */
    private final class UpgradeTask extends AsyncTask<Void, Void, Boolean>
    {
        private String userId;
        /**
         * Shadows the activity field of the same name, so upgrade errors never reach
         * RegisterTask's error check.
         */
        private String errorMessage;
        private MemberUpgradParser parser;

        public UpgradeTask(String userId)
        {
            this.userId = userId;
        }

        private Boolean upgrade()
        {
            RequestObject object = new RequestObject();
            // Only this request sets appkey in this class; the other requests leave it as
            // RequestObject provides it.
            object.appkey = "xm.mjobapp";
            object.method = "isw.user.upgrade";
            object.map.put("userid", userId);
            object.map.put("type", memberType + "");
            String xml = RequestBuilder.build(object);
            parser = new MemberUpgradParser();
            boolean result = false;
            try
            {
                ResponseObject res = ResponseParser.fetchXml(xml, parser);
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    // A non-success code leaves errorMessage null, so onPostExecute falls back to
                    // the message held in the parser.
                    if (res.code != null)
                    {
                        if (res.code.equals("1"))
                        {
                            result = true;
                        }
                    }
                    else
                    {
                        errorMessage = getResources().getString(R.string.network_error);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            }
            return result;
        }

        @Override
        protected Boolean doInBackground(final Void... params)
        {
            return upgrade();
        }

        @Override
        protected void onPostExecute(final Boolean result)
        {
            super.onPostExecute(result);
            if (!ActivityStack.getInstance().isUnique(currentActivity))
            {
                // Nothing is shown on success; on failure the task's own error text is preferred,
                // then parser.mRespObj.msg.
                if (!result)
                {
                    if (errorMessage != null && !errorMessage.equals(""))
                    {
                        showMessage(errorMessage);
                    }
                    else
                    {
                        if (!result)
                        {
                            showMessage(parser.mRespObj.msg);
                        }
                    }
                }
                dismissProgress();
            }
        }

        @Override
        protected void onPreExecute()
        {
            // showLoading here and dismissProgress in onPostExecute bracket the upgrade request.
            showLoading();
        }
    }
}
