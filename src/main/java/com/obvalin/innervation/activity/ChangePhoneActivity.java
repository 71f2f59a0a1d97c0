/*
 * Binds a new phone number or changes the bound one; the "type" intent extra picks the title and
 * labels, with 1 meaning a new binding. SubmitCodeTask talks to the server on a background thread
 * in one of two modes. Requesting a code starts the countdown one second after success. Submitting
 * the phone number and code sets the activity result and finishes on success. An SMS receiver
 * registered in onCreate fills in the code through CodeFillHandler and is unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.RegisterParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.SmsCodeReceiver;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

/**
 * 换绑或绑定手机的界面
 */
public class ChangePhoneActivity extends BaseActivity  {
    EditText phoneEdit = null;
    EditText codeEdit = null;
    private TextView phoneLabel = null;
    Button getCodeButton = null;
    Button submitButton = null;
    /**
     * Seconds left in the countdown; starts at 60.
     */
    int countdown = 60; // 获取验证码的倒计时剩余时间,默认60秒
    private TitleBar titleBar;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    Handler uiHandler = new Handler();
    /**
     * Posted to uiHandler one second after a code is sent, which starts the countdown.
     */
    Runnable countdownRunnable = new CountdownRunnable(this);
    private SmsCodeReceiver smsReceiver;
    /**
     * 1 when binding a new phone, otherwise changing the bound one; it also picks the result code
     * returned on success.
     */
    private int type;

    @Override
    public final void onLoadData() {
        // titleBar is null until onCreate runs, so theming before then skips the title bar.
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        ButtonStyleUtil.applyStyle(currentActivity, submitButton, ButtonStyleUtil.Style.ONE);
        ButtonStyleUtil.applyStyle(currentActivity, getCodeButton, ButtonStyleUtil.Style.SIX);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changephone);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        titleBar.setLeftClickListener(new FinishClickListener(this));
        phoneEdit = (EditText) findViewById(R.id.edtPhone_changephone);
        codeEdit = (EditText) findViewById(R.id.edtCheckCode_changephone);
        getCodeButton = (Button) findViewById(R.id.btnGetCheckCode_changephone);
        submitButton = (Button) findViewById(R.id.btnSubmit_changephone);
        phoneLabel = (TextView) findViewById(R.id.text_phone_changephone);

        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {// 绑定手机
            phoneLabel.setText("手机号:");
            phoneEdit.setHint("请输入手机号码");
            titleBar.setTitle("绑定账号");
        } else {
            titleBar.setTitle("更改绑定账号");
        }

        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // 注册广播接收器，自动接收短信验证码
        smsReceiver = new SmsCodeReceiver(new CodeFillHandler(this));
        // Listens for the SMS_RECEIVED broadcast action; this registration must be matched by
        // unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    /**
     * 获取或提交验证码
     * 
     */
    final class SubmitCodeTask extends AsyncTask<Void, Void, String[]> {
        final ChangePhoneActivity outer = ChangePhoneActivity.this;
        /**
         * true sends the phone number and code to bind them; false only asks the server to send a
         * code.
         */
        private boolean bindMode = false;
        /**
         * Empty means success; any other text is shown as a toast instead of taking the success
         * path.
         */
        private String errorMessage = "";

        
        /**
         * 
         * @param bindMode
         *            true--绑定模式 false--获取验证码状态
         */
        public SubmitCodeTask(boolean bindMode) {
            this.bindMode = bindMode;
        }

        @Override
        protected final void onPreExecute() {
            // Cleared before the background work starts, so only errors from this run are
            // reported.
            errorMessage = "";
        }

        @Override
        protected final String[] doInBackground(Void... params) {
            return requestServer();
        }

        @Override
        protected final void onPostExecute(String[] result) {
            // All UI work is skipped unless ActivityStack reports currentActivity as not unique;
            // when it does run, both buttons are re-enabled first.
            if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                ViewUtils.setClickable(getCodeButton, true);
                ViewUtils.setClickable(submitButton, true);
                if (!errorMessage.equals("")) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    if (bindMode) {// 绑定状态
                        showMessage("绑定成功");
                        Intent intent = getIntent();
                        // A new binding returns result code 5 with the incoming intent; a change
                        // returns RESULT_OK with the new number under "phone".
                        if (type == 1) {// 新绑定
                            setResult(5,intent);
                        } else {// 更改绑定
                            intent.putExtra("phone", phoneEdit.getText().toString());
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    } else {
                        // 获取验证码
                        uiHandler.postDelayed(countdownRunnable, 1000); // 开启倒计时
                    }

                }
                // The progress indicator is dismissed after both success and error.
                dismissProgress();
            }
        }

        /**
         * 请求服务器
         */
        private String[] requestServer() {
            RequestObject object = new RequestObject();
            if (bindMode) {// 绑定手机
                // This runs on the background thread, so view changes are posted to uiHandler,
                // which was created with the activity.
                uiHandler.post(new DisableCodeButtonsRunnable(this));
                object.method = "isw.user.passport.update";
                object.format = "json";
                object.map.put("phone", phoneEdit.getText().toString());
                object.map.put("checkcode", codeEdit.getText().toString());
                object.map.put("userid", AppConstants.currentUserId);
            } else {// 获取验证码
                uiHandler.post(new DisableGetCodeRunnable(this));
                object.method = "isw.user.sendcode";
                object.format = "json";
                object.map.put("phone", phoneEdit.getText().toString());
                object.map.put("type", "3");
            }
            // The request object is serialized by RequestBuilder, then sent and parsed with
            // RegisterParser through ResponseParser.fetchJson.
            String xml = RequestBuilder.build(object);
            RegisterParser parser = new RegisterParser();

            try {
                ResponseObject responseObject = ResponseParser.fetchJson(xml, parser);
                if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                    if (responseObject != null && responseObject.code != null) {
                        // A response code of "1" counts as success; any other code stores the
                        // server's msg as the error.
                        if (!responseObject.code.equals("1")) {
                            errorMessage = responseObject.msg;
                        }
                    } else {
                        // A missing response or missing code, like any exception below, becomes
                        // the network-error string.
                        errorMessage = getResources().getString(R.string.network_error);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = getResources().getString(R.string.network_error);
            }

            // The result is always null; onPostExecute judges success from errorMessage alone.
            return null;
        }
    }
}
