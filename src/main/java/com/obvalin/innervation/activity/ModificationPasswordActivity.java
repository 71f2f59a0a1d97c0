/*
 * Lets the user change their password with three input fields, each with a clear button, plus a
 * show-password checkbox and a modify button. The modify click checks the input before starting
 * PasswordUpdateTask. When the activity is launched with the isInstantly extra, the old-password
 * row is hidden and its check is skipped, and a userid extra replaces AppConstants.currentUserId.
 * The task encodes each password, builds the request with RequestBuilder, and fetches and parses
 * the reply through ResponseParser and LogonParser. It then shows either the server's message or a
 * success message. On success it sets RESULT_OK, asks ActivityStack to finish the register,
 * auto-register and logon activities, and closes itself.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.InputLengthWatcher;
import com.obvalin.innervation.util.PasswordEncoder;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.net.URLEncoder;

public class ModificationPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    /** 密码 */
    EditText oldPassword;
    /** 新密码 */
    EditText newPassword;
    /** 确定密码 */
    EditText confirmPassword;
    /** 删除输入的内容 */
    private ImageButton deleteOldButton, deleteNewButton, deleteConfirmButton;
    /** 显示密码 */
    private CheckBox showPasswordCheck;
    /** 修改 */
    private Button modifyButton;
    private TitleBar titleBar;

    /**
     * Set from the isInstantly extra in onCreate. When true, the old-password row is hidden and
     * onClick does not require an old password.
     */
    private boolean skipOldPassword = false;

    /**
     * Re-applies theme-dependent styling: the title bar, the modify button in style ONE, and the
     * checkbox drawable taken from the current theme.
     */
    @Override
    public void onLoadData() {
        if (titleBar != null)
            titleBar.applyTheme();

        ButtonStyleUtil.applyStyle(currentActivity, modifyButton,
                ButtonStyleUtil.Style.ONE);
        // 按当前主题设置checkbox图标
        showPasswordCheck.setButtonDrawable(ThemeUtil.createTheme(this).checkboxSelector);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 删除输入的旧密码
            case R.id.btndeleteoldpassword_modificationpassword:
                oldPassword.setText("");
                break;
            // 找回密码
            case R.id.tvfindpassword_modificationpassword:
                Intent intent = new Intent();
                intent.setClass(this, InputPhoneActivity.class);
                startActivity(intent);
                break;
            // 删除输入的新密码
            case R.id.btndeletenewpassword_modificationpassword:
                newPassword.setText("");
                break;
            // 删除输入的确认密码
            case R.id.btndeletesurepassword_modificationpassword:
                confirmPassword.setText("");
                break;
            
            // Checks run in a fixed order and stop at the first failure: old password (unless
            // skipped), new password, confirm password, equality, then minimum length. Values are
            // trimmed only for these checks. The task reads the fields again on its own.
            case R.id.btnmodification_modificationpassword:
                if(!skipOldPassword && TextUtils.isEmpty(oldPassword.getText().toString().trim())){
                    showMessage("请输入旧密码");
                }
                else {
                    String  newPassStr = newPassword.getText().toString().trim();
                    if ("".equals(newPassStr)){
                        showMessage("请输入新密码");
                    }else {
                        String confirmPassStr = confirmPassword.getText().toString().trim();
                        if ("".equals(confirmPassStr)){
                            showMessage("请输入确认密码");
                        }
                        else if (!newPassStr.equals(confirmPassStr)){
                            showMessage("两次输入的密码不一致，请重新输入");
                        }else {
                            // The two strings are equal by this point, so both length tests give
                            // the same answer. For example, "12345" (5 characters) shows the 6-25
                            // message, while "123456" starts the task.
                            if (newPassStr.length() >= 6 && confirmPassStr.length() >= 6)
                                new PasswordUpdateTask().execute();
                            else
                                showMessage("请输入6-25位的密码");
                        }
                    }
                    
                }
                break;
        }

    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modificationpassword);
        
        titleBar = new TitleBar(currentActivity,findViewById(R.id.title_bar),R.string.safe_private);

        // 无需输入旧密码时隐藏旧密码一栏
        skipOldPassword = getIntent().getBooleanExtra("isInstantly", false);
        // The row is hidden, not removed, so oldPassword below is still found and its text is
        // still sent by the task.
        if (skipOldPassword) {
            LinearLayout root = (LinearLayout) findViewById(R.id.lloldpassword_modificationpassword);
            root.setVisibility(View.GONE);
            if (getIntent().hasExtra("userid"))
                AppConstants.currentUserId = getIntent().getStringExtra("userid");
        }

        oldPassword = (EditText) findViewById(R.id.etoldpassword_modificationpassword);
        // A password extra pre-fills the old-password field. A missing or empty extra leaves the
        // field blank.
        String password = getIntent().getStringExtra("password");
        oldPassword.setText(TextUtils.isEmpty(password) ? "" : password);

        deleteOldButton = (ImageButton) findViewById(R.id.btndeleteoldpassword_modificationpassword);
        TextView findPasswordButton = (TextView) findViewById(R.id.tvfindpassword_modificationpassword);

        newPassword = (EditText) findViewById(R.id.etnewpassword_modificationpassword);
        deleteNewButton = (ImageButton) findViewById(R.id.btndeletenewpassword_modificationpassword);
        confirmPassword = (EditText) findViewById(R.id.etsurepassword_modificationpassword);
        deleteConfirmButton = (ImageButton) findViewById(R.id.btndeletesurepassword_modificationpassword);

        // 显示密码
        showPasswordCheck = (CheckBox) findViewById(R.id.cbshowpassword_modificationpassword);
        // The left padding is the checkbox drawable's intrinsic width plus 4 px, so the label sits
        // clear of the icon. For example, a drawable 30 px wide gives 34 px of padding.
        int w = getResources().getDrawable(R.drawable.theme01_checkbox).getIntrinsicWidth();
        showPasswordCheck.setPadding(w+4,0, 0, 0);

        modifyButton = (Button) findViewById(R.id.btnmodification_modificationpassword);

        // Each InputLengthWatcher pairs a field with its clear button. The clear buttons' clicks
        // go to onClick, which empties the matching field.
        oldPassword.addTextChangedListener(new InputLengthWatcher(oldPassword, deleteOldButton));
        newPassword.addTextChangedListener(new InputLengthWatcher(newPassword, deleteNewButton));
        confirmPassword.addTextChangedListener(new InputLengthWatcher(confirmPassword, deleteConfirmButton));

        deleteOldButton.setOnClickListener(this);
        findPasswordButton.setOnClickListener(this);
        deleteNewButton.setOnClickListener(this);
        deleteConfirmButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
       
        showPasswordCheck.setOnCheckedChangeListener(checkChangeListener);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This field initializer runs when the activity is constructed, before onCreate. The listener
     * is attached to the show-password checkbox at the end of onCreate.
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener = new ModificationPasswordCheckedListener(this);
    
    /**
     * Runs the update request off the UI thread. onPreExecute shows loading and disables the
     * modify button. doInBackground may set errorMessage. onPostExecute re-enables the button and
     * reports the result, treating a null or empty errorMessage as success.
     */
    private final class PasswordUpdateTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null on success. On failure it holds either the server's msg or the network_error
         * string.
         */
        private String errorMessage;

        @Override
        protected void onPreExecute() {
            showLoading();
            ViewUtils.setClickable(modifyButton, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return doRequest();
        }

        private Void doRequest() {
            RequestObject reqObj = new RequestObject();
            reqObj.method = "isw.user.password.update";
            reqObj.appkey = "YOUR_APP_KEY";
            // The user id comes from AppConstants.currentUserId, which onCreate may have replaced
            // with the userid extra.
            reqObj.map.put("userid", AppConstants.currentUserId);
            String oldPass = oldPassword.getText().toString();
            String newPass = newPassword.getText().toString();
            String confPass = confirmPassword.getText().toString();

            // Each password is passed through PasswordEncoder and then URL-encoded as UTF-8. If
            // any step throws, the exception is only printed and the remaining keys are not added,
            // but the request is still built and sent.
            try {
                reqObj.map.put("oldpassword",
                        URLEncoder.encode(PasswordEncoder.encode(oldPass), "UTF-8"));
                reqObj.map.put("newpassword",
                        URLEncoder.encode(PasswordEncoder.encode(newPass), "UTF-8"));
                reqObj.map.put("confirmpassword",
                        URLEncoder.encode(PasswordEncoder.encode(confPass), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // RequestBuilder turns the method, appkey and parameter map into the content that
            // fetchXml sends and then parses with a LogonParser.
            String content = RequestBuilder.build(reqObj);
            LogonParser parser = new LogonParser(ModificationPasswordActivity.this);

            try {
                ResponseObject ro = ResponseParser.fetchXml(content, parser);
                // If ActivityStack reports isUnique for this activity, the task returns without
                // setting errorMessage. onPostExecute makes the same check and returns before
                // touching the UI.
                if (ActivityStack.getInstance().isUnique(currentActivity))
                    return null;

                // A code of "1" counts as success and leaves errorMessage null. Any other code
                // uses the server's msg, and a null code is reported as a network error.
                if (ro.code != null) {
                    if (!ro.code.equals("1"))
                        errorMessage = ro.msg;
                } else
                    errorMessage = getResources().getString(R.string.network_error);
            } catch (Exception e) {
                // Any exception from the fetch or parse ends here and is reported as a network
                // error. This includes a null ro, which fails when ro.code is read.
                e.printStackTrace();
                if (ActivityStack.getInstance().isUnique(currentActivity))
                    return null;
                errorMessage = getResources().getString(R.string.network_error);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (ActivityStack.getInstance().isUnique(currentActivity))
                return;
            // The button is re-enabled and the loading view hidden before the result is reported,
            // on both the error and success paths.
            ViewUtils.setClickable(modifyButton, true);
            dismissProgress();

            if (errorMessage != null && !errorMessage.equals("")) {
                showMessage(errorMessage);
            } else {
                showMessage("密码修改成功");
                setResult(RESULT_OK);

                // After success, asks ActivityStack to finish any register, auto-register and
                // logon activities, then closes this screen.
                ActivityStack stack = ActivityStack.getInstance();

                stack.finishActivitiesOf(RegisterActivity.class);
                stack.finishActivitiesOf(AutoRegisterActivity.class);
                stack.finishActivitiesOf(LogonActivity.class);
                finish();
            }
        }
    }
}
