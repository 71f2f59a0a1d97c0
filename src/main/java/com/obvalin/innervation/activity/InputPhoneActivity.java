/*
 * Collects an account identifier for password recovery, asks the server to send a verification
 * code, and on success opens ForgetPassActivity with that identifier. onCreate wires the input
 * field, its clear button and the next button to listeners. EmailCodeTask and PhoneCodeTask each
 * build a request with RequestBuilder, fetch it through ResponseParser with a LogonParser, and
 * share the activity's phone, type and errorMessage fields. Each task clears errorMessage and
 * disables nextButton in onPreExecute, fills errorMessage on the worker thread, and in
 * onPostExecute re-enables the button and then either shows the error as a toast or moves on.
 */
package com.obvalin.innervation.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

/**
 * 输入注册手机号码
 */

public class InputPhoneActivity extends BaseActivity
{

    EditText    phoneEdit       = null;
    /** 下一步 */
    private Button nextButton;

    private ImageButton deleteButton    = null;

    private TextView    phoneLabel      = null;

    /**
     * Identifier both tasks send to the server, under the email key or the phone key, and forward
     * as the phoneNum extra.
     */
    String              phone           = "";

    /**
     * Forwarded as the type extra by EmailCodeTask only; PhoneCodeTask neither sends nor forwards
     * it.
     */
    int                 type;
    /**
     * Result channel between a task's background step and its UI step: an empty string means
     * success, and any other text is shown as a toast. Each onPreExecute resets it to "", so an
     * earlier failure cannot block the next attempt.
     */
    private String      errorMessage    = "";
	private TitleBar titleBar;

    @Override
    public final void onLoadData()
    {
    	// Guards the theme call for the case where onLoadData runs while titleBar is still
    	// unassigned.
    	if(titleBar != null){
    		titleBar.applyTheme();
    	}
    	ButtonStyleUtil.applyStyle(currentActivity, nextButton, ButtonStyleUtil.Style.ONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputphone);
		
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "找回密码", true);
        nextButton = (Button)findViewById(R.id.btnNext_inputphone);
        phoneEdit = (EditText)findViewById(R.id.edtPhone_inputphone);
        phoneLabel = (TextView)findViewById(R.id.tvPhone_inputphone);

        deleteButton = (ImageButton)findViewById(R.id.btnDeletePhone_inputphone);
        deleteButton.setOnClickListener(new ClearPhoneListener(this));
        // The watcher receives both the field and the delete button, so edits to phoneEdit are
        // tracked against that button.
        phoneEdit.addTextChangedListener(new ClearVisibilityWatcher(phoneEdit, deleteButton));

        nextButton.setOnClickListener(new PhoneSubmitListener(this));
    }


    /**
     * Raw AsyncTask whose background result is always null. The casts to Void and Void[] in
     * onPostExecute and onProgressUpdate pass values back to the untyped superclass methods.
     */
    final class EmailCodeTask extends AsyncTask
    {
        private ProgressDialog progressDialog;

        private Void sendVerifyCode()
        {
            RequestObject request = new RequestObject();
            request.method = "isw.send.email.vericode";
            // The identifier is sent under the email key with type "1", whereas PhoneCodeTask uses
            // the phone key with type "2".
            request.map.put("email", phone);
            request.map.put("type", "1");
            String requestXml = RequestBuilder.build(request);
            LogonParser parser = new LogonParser(InputPhoneActivity.this);

            try
            {
                ResponseObject dataObject = ResponseParser.fetchXml(requestXml, parser);
                // A result is recorded only while isUnique returns false. Code "1" leaves
                // errorMessage empty, any other code stores the server message, and a null code
                // maps to the network error text. If fetchXml throws or returns null, errorMessage
                // is set to the network error text.
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    if (dataObject.code != null)
                    {
                        if (!dataObject.code.equals("1"))
                        {
                            errorMessage = dataObject.msg;
                        }
                    }
                    else
                    {
                        errorMessage = getResources()
                            .getString(R.string.network_error);
                    }
                }
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
                // Any failure in building, fetching or reading the response ends here, so
                // onPostExecute sees the network error text rather than an empty string.
                errorMessage = getResources()
                    .getString(R.string.network_error);
            }
            return null;
        }

        protected final Object doInBackground(final Object... params)
        {
            return sendVerifyCode();
        }

        protected final void onPostExecute(final Object result)
        {
            super.onPostExecute((Void)result);
            // While isUnique returns true the result is ignored and nextButton stays disabled.
            // This is the same check sendVerifyCode uses before recording a result.
            if (!ActivityStack.getInstance().isUnique(currentActivity))
            {
                // The button is re-enabled before the top-of-stack test, so it becomes usable
                // again even when another screen is on top.
                ViewUtils.setClickable(nextButton, true);

                    ActivityStack stack = ActivityStack.getInstance();
                    // The top entry is compared by class rather than identity, so any instance of
                    // this activity class sitting on top counts as this screen.
                    BaseActivity current = currentActivity;
                    // 仅当当前界面位于栈顶时处理结果
                    if (current != null && stack.activities.size() != 0
                            && stack.activities.get(stack.activities.size() - 1).getClass() == current.getClass())
                    {
                        if (!errorMessage.equals(""))
                        {
                            Toast.makeText(InputPhoneActivity.this, errorMessage, Toast.LENGTH_SHORT)
                                .show();
                        }
                        else
                        {
                            Intent it = new Intent();
                            it.setClass(InputPhoneActivity.this, ForgetPassActivity.class);
                            // Both type and phone go to ForgetPassActivity, and the success toast
                            // is shown after startActivity.
                            it.putExtra("type", type);
                            it.putExtra("phoneNum", phone);
                            startActivity(it);
                            Toast.makeText(InputPhoneActivity.this, getResources()
                            		.getString(R.string.inputphone_sendsuccess), Toast.LENGTH_SHORT)
                                .show();
                        }

                        // The dialog is dismissed only once a result has been handled on the top
                        // screen. Clearing the reference afterwards keeps a later pass from
                        // dismissing the same dialog again.
                        if (progressDialog != null && progressDialog.isShowing())
                        {
                            try
                            {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
            }
        }

        protected final void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(InputPhoneActivity.this, "",
            		getResources().getString(R.string.inputphone_sendauthcode));
            progressDialog.show();
            // The dialog cannot be closed by a touch outside it, and nextButton stays disabled
            // until onPostExecute re-enables it.
            progressDialog.setCanceledOnTouchOutside(false);
            ViewUtils.setClickable(nextButton, false);
            // errorMessage is cleared before the background step starts, so only this run's
            // outcome decides between the toast and navigation.
            errorMessage = "";
        }

        protected final void onProgressUpdate(final Object... values)
        {
            super.onProgressUpdate((Void[])values);
        }
    }

    /**
     * 短信获取验证码
     */
    final class PhoneCodeTask extends AsyncTask
    {
        PhoneCodeTask()
        {
        }

        /**
         * Follows the same pattern as sendVerifyCode, but with the isw.user.sendcode method, the
         * phone key and type "2". A result is recorded only while isUnique returns false.
         */
        private Void sendAuthCode()
        {
            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.user.sendcode";
            requestObject.map.put("phone", phone);
            requestObject.map.put("type", "2");

            String requestXml = RequestBuilder.build(requestObject);
            LogonParser parser = new LogonParser(InputPhoneActivity.this);

            try
            {
                ResponseObject dataObject = ResponseParser.fetchXml(requestXml, parser);
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    if (dataObject.code != null)
                    {
                        if (!dataObject.code.equals("1"))
                        {
                            errorMessage = dataObject.msg;
                        }
                    }
                    else
                    {
                        errorMessage = getResources()
                            .getString(R.string.network_error);
                    }
                }
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
                errorMessage = getResources()
                    .getString(R.string.network_error);
            }

            return null;
        }

        protected final Object doInBackground(final Object... params)
        {
            return sendAuthCode();
        }

        protected final void onPostExecute(final Object result)
        {
            super.onPostExecute((Void)result);
            // Unlike EmailCodeTask, this does not check which activity is on top of ActivityStack,
            // and it forwards only phoneNum, not type.
            if (!ActivityStack.getInstance().isUnique(currentActivity))
            {
                ViewUtils.setClickable(nextButton, true);
                if (!errorMessage.equals(""))
                {
                    Toast.makeText(InputPhoneActivity.this,
                    		errorMessage, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Intent it = new Intent();
                    it.setClass(InputPhoneActivity.this, ForgetPassActivity.class);
                	it.putExtra("phoneNum",phone);
                	startActivity(it);
                   
                    Toast.makeText(InputPhoneActivity.this, getResources().getString(R.string.inputphone_sendsuccess), Toast.LENGTH_SHORT).show();
                }

                // PhoneCodeTask declares no progressDialog, so this reference resolves to a field
                // reachable from the enclosing activity. onPreExecute shows its progress through
                // showProgress.
                if (progressDialog != null && progressDialog.isShowing())
                {
                    try
                    {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        protected final void onPreExecute()
        {
            super.onPreExecute();
            // The button is disabled only after the progress is shown and errorMessage is reset.
            showProgress(getResources()
            		.getString(R.string.inputphone_sendauthcode));
            errorMessage = "";
            ViewUtils.setClickable(nextButton, false);
        }

        protected final void onProgressUpdate(final Object... values)
        {
            super.onProgressUpdate((Void[])values);
        }
    }

}
