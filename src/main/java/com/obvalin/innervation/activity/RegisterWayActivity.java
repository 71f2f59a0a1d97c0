/*
 * Lets a user register either automatically, from the phone number kept in preferences, or
 * manually, and optionally pick a VIP membership with two check boxes. onCreate sends every button
 * and text-view click to onClick, and gives each check box its own listener object. When the
 * stored number is missing, auto registration goes to RegisterActivity in manual mode. Otherwise
 * RegisterTask sends an auto-register request off the UI thread and, on success, opens
 * AutoRegisterActivity with the new account, password and user id. If memberType is still
 * positive, UpgradeTask also requests the membership upgrade. memberType and subscribeFlag are
 * activity state that both tasks read when they build their requests.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.AutoRegisterParser;
import com.obvalin.innervation.parser.MemberUpgradParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;

public class RegisterWayActivity extends InnervationBaseActivity  implements View.OnClickListener
{
    private TitleBar titleBar;
    private TextView privilegeIntroView;
    private CheckBox agreeCheckBox;
    private TextView stipulationView;
    Button autoRegButton, manualRegButton;
    CheckBox vipCheckBox1, vipCheckBox2;
    /**
     * Defaults to 1. Each onClick branch sets it to 0 when neither VIP box is checked, before
     * reading it. It is sent as the "memberstype" or "type" extra and as the upgrade request's
     * type, and a positive value makes RegisterTask start an UpgradeTask.
     */
    int memberType = 1;

    /**
     * Set to true in RegisterTask.onPreExecute and back to false at the end of its onPostExecute,
     * so it is true while a registration request is in flight.
     */
    private boolean isRegistering = false;

    /**
     * Sent as the "subscribe" parameter of the auto-register request, as its decimal string ("0"
     * by default).
     */
    private int subscribeFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_way);

        titleBar = new TitleBar(this, findViewById(R.id.title_bar), "注册", true);

        autoRegButton = (Button) findViewById(R.id.btn_auto_reg);
        autoRegButton.setOnClickListener(this);

        manualRegButton = (Button) findViewById(R.id.btn_manual_reg);
        manualRegButton.setOnClickListener(this);

        vipCheckBox1 = (CheckBox) findViewById(R.id.cb_vip_1);
        vipCheckBox1.setOnCheckedChangeListener(new RegisterWayVip1Listener(this));

        vipCheckBox2 = (CheckBox) findViewById(R.id.cb_vip_2);
        vipCheckBox2.setOnCheckedChangeListener(new RegisterWayVip2Listener(this));

        privilegeIntroView = (TextView) findViewById(R.id.txt_privilege_intro);
        privilegeIntroView.setOnClickListener(this);

        agreeCheckBox = (CheckBox) findViewById(R.id.cbagree_registercommon);
        agreeCheckBox.setOnCheckedChangeListener(new RegisterWayAgreeListener(this));

        stipulationView = (TextView) findViewById(R.id.tvstipulation_registercommon);
        stipulationView.setOnClickListener(this);
    }

    /**
     * 自动注册
     */
    private final class RegisterTask extends AsyncTask<Void, Void, String[]> {
        /**
         * Carries the outcome from the background thread to onPostExecute, which branches on exact
         * string matches with this text, so the literals here and in the branches must stay
         * identical.
         */
        private String resultMessage;// 操作后的结果

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; the message starts empty and the flag
            // marks the request as running.
            resultMessage = "";
            isRegistering = true;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            String phone = PreferenceStore.getPhoneNumber(context);
            // A null or empty number is folded to "" so that a single comparison below catches
            // both.
            if (TextUtils.isEmpty(phone))
            {
                phone = "";
            }
            if ("".equals(phone)) {
                // This exact text is the marker onPostExecute checks to send the user to manual
                // registration instead of toasting it.
                resultMessage = "获取手机号码失败";
                return null;
            }
            return registerAccount(phone);
        }

        @Override
        protected void onPostExecute(String[] result) {

            // The number vanished between the click check and this task, so fall back to manual
            // registration, passing memberType as it stood at click time.
            if (resultMessage != null && "获取手机号码失败".equals(resultMessage)) {
                showToast("获取手机号失败，请手动注册！");
                Intent intent = new Intent();
                intent.putExtra("memberstype", memberType);
                intent.putExtra("isManuallyReg", true);
                intent.setClass(RegisterWayActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
            else
            {
                // Any other outcome is toasted as it is: the success text, the server's own msg,
                // or the network-error string.
                showToast(resultMessage);
                // Only success goes on. result is the array from registerAccount: phone at 0,
                // password at 1 and the parser's tag at 2, which is passed on as the user id.
                if ("注册成功".equals(resultMessage))
                {

                    // A positive member type requests the upgrade for the new user id, running at
                    // the same time as the auto-register screen opens.
                    if(memberType > 0)
                    {
                        //开通会员
                        new UpgradeTask(result[2]).execute();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("account", result[0]);
                    intent.putExtra("password", result[1]);
                    intent.putExtra("userid", result[2]);
                    intent.putExtra("isManuallyReg", false);
                    intent.setClass(RegisterWayActivity.this, AutoRegisterActivity.class);
                    startActivity(intent);
                }
            }

            // Reached on every branch; it closes the progress dialog that onClick showed before
            // execute.
            isRegistering = false;
            dismissProgressDialog();
        }

        /**
         * Builds the request from method, json format, app key and the map parameters, then posts
         * it through fetchJson. Response code "1" returns the credentials, and any other code
         * returns null with the server msg. A null response or null code, or any exception,
         * returns null with the network-error string. Example: code "0" with msg "exists" leads to
         * a toast of "exists" and no navigation.
         */
        private String[] registerAccount(String phone) {
            RequestObject reqObject = new RequestObject();
            reqObject.method = "isw.user.auto.register";
            reqObject.format = "json";
            reqObject.appkey = "YOUR_APP_KEY";

            reqObject.map.put("subscribe", subscribeFlag + "");
            reqObject.map.put("username", phone);
            reqObject.map.put("imei", DateUtil.getDeviceInfo(RegisterWayActivity.this, "imei"));
            String requestXML = RequestBuilder.build(reqObject);

            final AutoRegisterParser parser = new AutoRegisterParser();
            try {
                ResponseObject retObj = ResponseParser.fetchJson(requestXML, parser);
                if (retObj != null && retObj.code != null) {
                    if (retObj.code.equals("1")) {
                        resultMessage = "注册成功";
                        // These getters read fields that fetchJson filled through this same parser
                        // instance, so the parser must be the one passed to fetchJson above.
                        return new String[] {parser.getmPhone(), parser.getmPassword(), parser.getmTag() };
                    } else {
                        resultMessage = retObj.msg;
                        return null;
                    }
                } else {
                    resultMessage = getResources().getString(R.string.network_error);
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                resultMessage = getResources().getString(R.string.network_error);
                return null;
            }

        }
    }

    /**
     * 开通会员
     */
    private final class UpgradeTask extends AsyncTask {
        /**
         * Set only on network failure. When it stays null and the upgrade fails, onPostExecute
         * shows the server message held by the parser instead.
         */
        private String errorMessage;
        /**
         * Kept as a field so onPostExecute can read mRespObj.msg after checkUpgrade has run on the
         * background thread.
         */
        private MemberUpgradParser upgradParser;
        private String userId;

        public UpgradeTask(String userID) {
            userId = userID;
        }

        /**
         * 请求升级会员
         *
         * @return 升级成功返回true
         */
        private Boolean checkUpgrade() {
            // Returns true only for response code "1". Unlike registration, this request is sent
            // with fetchXml. A non-null code other than "1" leaves errorMessage null, which routes
            // onPostExecute to the parser's message.
            Boolean flag = false;
            RequestObject requestObject = new RequestObject();
            requestObject.appkey = "YOUR_APP_KEY";
            requestObject.method = "isw.user.upgrade";
            requestObject.map.put("userid", userId);
            requestObject.map.put("type", memberType + "");
            String requestXml = RequestBuilder.build(requestObject);

            upgradParser = new MemberUpgradParser();
            try {
                ResponseObject retObj = ResponseParser.fetchXml(requestXml, upgradParser);
                if (retObj.code != null) {
                    if (retObj.code.equals("1")) {
                        flag = true;
                    }
                } else {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = getResources().getString(R.string.network_error);
            }
            return flag;
        }

        @Override
        protected Object doInBackground(Object... params) {

            // AsyncTask is used raw here, so the Boolean travels as an Object and is cast back in
            // onPostExecute.
            return checkUpgrade();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute((Boolean) result);
            if (!(Boolean) result) {

                if ((errorMessage != null) && !errorMessage.equals("")) {
                    showToast(errorMessage);
                } else if (!(Boolean) result) {
                    showToast(upgradParser.mRespObj.msg);
                }
            }
            // Closes the dialog opened in onPreExecute directly and clears the field, rather than
            // calling dismissProgressDialog.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before checkUpgrade starts.
            showProgressDialog();
        }
    }

    @Override
    public final void onLoadData() {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_manual_reg:
                Intent intent = new Intent();
                // Every branch repeats this reset before reading memberType, so what is sent
                // always reflects the check boxes at the moment of the click.
                if(!vipCheckBox1.isChecked() && !vipCheckBox2.isChecked())
                {
                    memberType = 0;
                }
                intent.putExtra("memberstype", memberType);
                intent.putExtra("isactivty", 0);
                intent.putExtra("isManuallyReg", true);
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_auto_reg:
                // The number is checked here first, so a missing number goes straight to manual
                // registration without any request; RegisterTask repeats the check on its own
                // thread.
                String phone = PreferenceStore.getPhoneNumber(context);
                if (TextUtils.isEmpty(phone)) {
                    showToast("获取手机号失败，请手动注册！");
                    Intent manualIntent = new Intent();
                    if(!vipCheckBox1.isChecked() && !vipCheckBox2.isChecked())
                    {
                        memberType = 0;
                    }
                    manualIntent.putExtra("memberstype", memberType);
                    manualIntent.putExtra("isManuallyReg", true);
                    manualIntent.setClass(this, RegisterActivity.class);
                    startActivity(manualIntent);
                } else {
                    if(!vipCheckBox1.isChecked() && !vipCheckBox2.isChecked())
                    {
                        memberType = 0;
                    }
                    // RegisterTask.onPostExecute dismisses this dialog on every path.
                    showProgressDialog();
                    new RegisterTask().execute();
                }
                break;
            case R.id.txt_privilege_intro:
                Intent webViewIntent = new Intent();
                webViewIntent.setClass(this, LookMembersByWebActivity.class);
                webViewIntent.putExtra("settingUI", -1);
                if(!vipCheckBox1.isChecked() && !vipCheckBox2.isChecked())
                {
                    memberType = 0;
                }
                // The privilege page receives memberType as "type", which is 0 when no VIP box is
                // checked.
                webViewIntent.putExtra("type", memberType);
                startActivity(webViewIntent);
                break;
            case R.id.tvstipulation_registercommon:
                Intent stipulationIntent = new Intent(this,StipulationActivity.class);
                startActivity(stipulationIntent);
                break;
        }
    }

}
