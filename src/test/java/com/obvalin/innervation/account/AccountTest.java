/*
 * Drives the account screens under Robolectric. Each test opens an activity with the helpers
 * inherited from AccountAreaTest, types into its fields and clicks its buttons. It then waits for
 * the asynchronous answer and checks what the flow left behind: the toast, the started intent,
 * AppConstants.currentUserId, the shared preferences and the records in server.store(). Flows that
 * span several screens are chained by hand: the intent one activity started is taken from its
 * shadow and passed to open for the next screen, and results are handed back with receiveResult.
 * Every test starts logged out, because the inherited @Before clears the user id, the toasts and
 * the dialogs.
 */
package com.obvalin.innervation.account;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.AutoRegisterActivity;
import com.obvalin.innervation.activity.BindConfirmActivity;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.activity.ForgetPassActivity;
import com.obvalin.innervation.activity.InputPhoneActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.ModificationPasswordActivity;
import com.obvalin.innervation.activity.QQLoginByWebActivity;
import com.obvalin.innervation.activity.RegisterActivity;
import com.obvalin.innervation.activity.RegisterWayActivity;
import com.obvalin.innervation.activity.StipulationActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.stub.AppCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Log in, register, QQ login and binding, passwords, phone binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountAreaTest {

    /**
     * Returns the store's live record for the id. Tests either change it directly before a flow
     * (adding a qq field) or read fields such as password, phone and qq back after one.
     */
    private JsonObject user(String id) {
        return server.store().user(id);
    }

    /**
     * Each call opens a fresh login screen, fills account and password and presses login. It
     * returns at once without waiting, so callers wait on finishing or on a toast themselves.
     */
    private LogonActivity logOn(String account, String password) {
        LogonActivity a = open(LogonActivity.class);
        type(a, R.id.userid_logincommon, account);
        type(a, R.id.etPassword_logincommon, password);
        click(a, R.id.btnLogon_logincommon);
        return a;
    }

    @Test // G1-25
    public void logInWithPhoneAndPassword() {
        LogonActivity a = logOn("13800138000", "123456");
        // Login answers asynchronously, so the screen finishing is what marks success. By then the
        // id is set in both AppConstants and the sh_innervation preference.
        waitUntil(a::isFinishing);
        assertEquals("1001", AppConstants.currentUserId);
        assertEquals("1001", prefs("sh_innervation").getString("userId", null));
        assertEquals(a.getString(R.string.logon_success), lastToast());
    }

    @Test // G1-25: a number not of China Mobile is refused before sending, a wrong password by the server
    public void foreignNumberAndWrongPasswordAreRefused() {
        LogonActivity a = logOn("13000000000", "123456");
        // This toast is read right after the click with no wait, so the number is refused on the
        // client before any request.
        assertEquals(a.getString(R.string.not_cmcc_phonenum_warnning), lastToast());
        a = logOn("zhang.wei@example.com", "654321");
        // A wrong password is only refused by the server's answer, so that toast has to be
        // awaited. Afterwards the user is still logged out and the screen stays open.
        waitUntil(() -> "密码错误".equals(lastToast()));
        assertEquals("", AppConstants.currentUserId);
        assertFalse(a.isFinishing());
        // a password set longer than 25 characters (cursor at its start) keeps its first 25
        type(a, R.id.etPassword_logincommon, "abcdefghijklmnopqrstuvwxyz0123");
        // The text typed is 30 characters, "a" to "z" then "0123"; the field keeps the first 25,
        // up to "y", and drops "z0123".
        assertEquals("abcdefghijklmnopqrstuvwxy", text(a, R.id.etPassword_logincommon));
    }

    @Test // G1-26: one-tap registration of the detected phone; the gold type stays unpaid
    public void autoRegisterTheDetectedPhone() {
        // Seeding key_phone_number in sp_info is what gives the login screen a detected phone to
        // register with one tap.
        prefs("sp_info").edit().putString("key_phone_number", "13500135000").commit();
        LogonActivity a = open(LogonActivity.class);
        // Picking the gold type before registering. The later toast containing 付费 and vip staying
        // "0" show the account was created but not made paid.
        click(a, R.id.member_types_golb_radiobutton);
        click(a, R.id.btnautoregister_registercommon);
        // Registration runs asynchronously; waiting for a started activity avoids taking a null
        // intent.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent account = shadowOf(a).getNextStartedActivity();
        assertEquals(AutoRegisterActivity.class.getName(), account.getComponent().getClassName());
        JsonObject user = server.store().find("users", "phone", "13500135000");
        assertEquals(s(user, "id"), account.getStringExtra("userid"));
        // The intent carries the plain password while the store keeps AppCodec's encoding of it,
        // so encoding the extra must match the stored value.
        assertEquals(AppCodec.encodePassword(account.getStringExtra("password")), s(user, "password"));
        waitUntil(() -> lastToast().contains("付费"));
        assertEquals("0", s(user, "vip"));

        // The same intent opens AutoRegisterActivity, which shows the phone and logs in with the
        // id and password it carries.
        AutoRegisterActivity r = open(AutoRegisterActivity.class, account);
        assertEquals("13500135000", text(r, R.id.etPhone_autoregister));
        click(r, R.id.btnLogin_autoregister);
        waitUntil(() -> s(user, "id").equals(AppConstants.currentUserId));
    }

    @Test // G1-27
    public void registerWithTheSmsCode() {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.etPhone_registerpage, "13500135001");
        click(a, R.id.btnGetAuthcode_registerpage);
        // Waits until the server has recorded an SMS code for this number. The test then reads
        // that code back from the store, as a user would read the message.
        waitUntil(() -> server.store().lastSmsCode("13500135001") != null);
        // A code that cannot match is sent first and must be refused with the code-error toast
        // before the real code is tried.
        type(a, R.id.etAuthCode_registerpage, "12345x");
        click(a, R.id.btnautoregister_registercommon);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        type(a, R.id.etAuthCode_registerpage, server.store().lastSmsCode("13500135001"));
        click(a, R.id.btnautoregister_registercommon);
        waitUntil(() -> "恭喜您，注册成功！".equals(lastToast()));
        JsonObject user = server.store().find("users", "phone", "13500135001");
        assertEquals(s(user, "id"), AppConstants.currentUserId);
        // The success dialog's positive button enters the app, which counts one login on the new
        // user's record.
        lastJobDialog().getPositiveButton().performClick(); // 马上进入
        waitUntil(() -> i(user, "logins") == 1);
    }

    @Test // G1-28: the other version's registration screen; without a detected phone it registers by hand, with one at once
    public void registerWayWithoutPhone() {
        RegisterWayActivity a = open(RegisterWayActivity.class);
        click(a, R.id.tvstipulation_registercommon);
        assertEquals(StipulationActivity.class.getName(), next(a));
        // No phone is stored yet, so the auto-register button falls back to the manual
        // RegisterActivity with memberstype 0.
        click(a, R.id.btn_auto_reg);
        Intent manual = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals(0, manual.getIntExtra("memberstype", -1));
        // Storing a phone number switches the same button to registering that number at once.
        prefs("sp_info").edit().putString("key_phone_number", "13500135002").commit();
        click(a, R.id.btn_auto_reg);
        Intent account = opened(a, AutoRegisterActivity.class);
        assertEquals(AppCodec.encodePassword(account.getStringExtra("password")),
                s(server.store().find("users", "phone", "13500135002"), "password"));
        // The terms screen is opened on its own to check that its content includes the
        // terms-of-use heading.
        StipulationActivity terms = open(StipulationActivity.class);
        assertTrue(text(terms, R.id.tvcontent_stipulation).contains("使用条款"));
    }

    /** The QQ page's JS callback with the openId, handed to the login screen as its result. */
    private LogonActivity qqLogin(String openId, String nickName) {
        // The web page is opened first and its "jobclient" JavaScript interface is called
        // directly, as the page's script would be after a QQ login. That call finishes the page
        // with a result intent.
        QQLoginByWebActivity web = open(QQLoginByWebActivity.class);
        WebView page = web.findViewById(R.id.wvUniversity_schoollife);
        ((QQLoginByWebActivity.JavaScriptInterface) shadowOf(page).getJavascriptInterface("jobclient"))
                .callbackOK(openId, nickName);
        assertTrue(web.isFinishing());
        // A separate login screen presses the QQ button. Its request for the web page is matched
        // and answered with the page's result intent, so both halves of startActivityForResult are
        // played out.
        LogonActivity a = open(LogonActivity.class);
        click(a, R.id.qq_login);
        ShadowActivity.IntentForResult qq = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(QQLoginByWebActivity.class.getName(), qq.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(qq.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        return a;
    }

    @Test // G1-29
    public void qqLoginOfABoundQqNumber() {
        // Giving user 1001 the qq field first makes this openId a bound one, so the QQ login goes
        // straight through to that user.
        user("1001").addProperty("qq", "QQ1001");
        LogonActivity a = qqLogin("QQ1001", "小张");
        waitUntil(a::isFinishing);
        assertEquals("1001", AppConstants.currentUserId);
    }

    @Test // G1-30
    public void bindANewQqNumberToAnAccount() {
        // QQ9 belongs to no user, so instead of logging in the login screen shows a dialog
        // offering to bind it.
        LogonActivity a = qqLogin("QQ9", "小王");
        waitUntil(() -> lastJobDialog() != null && lastJobDialog().isShowing());
        lastJobDialog().getPositiveButton().performClick(); // 绑定
        assertEquals(BindConfirmActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Opened with an empty intent, yet the label still shows the nickname from the earlier
        // callback.
        BindConfirmActivity c = open(BindConfirmActivity.class);
        assertEquals("要绑定的QQ号：小王", text(c, R.id.bind_label));
        click(c, R.id.bind_now);
        // "Bind now" starts a login screen with is_bind true. Logging in there as user 1002
        // attaches openId QQ9 to that account.
        Intent bind = shadowOf(c).getNextStartedActivity();
        assertTrue(bind.getBooleanExtra("is_bind", false));
        LogonActivity l = open(LogonActivity.class, bind);
        type(l, R.id.userid_logincommon, "13900139000");
        type(l, R.id.etPassword_logincommon, "abcdef");
        click(l, R.id.btnLogon_logincommon);
        waitUntil(() -> "1002".equals(AppConstants.currentUserId));
        assertEquals("QQ9", s(user("1002"), "qq"));
    }

    @Test // G1-31
    public void resetAForgottenPasswordByPhone() {
        // Once the server accepts the account, InputPhoneActivity starts ForgetPassActivity. The
        // code that step asked for is read back from the store.
        InputPhoneActivity a = open(InputPhoneActivity.class);
        type(a, R.id.edtPhone_inputphone, "13800138000");
        click(a, R.id.btnNext_inputphone);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent reset = shadowOf(a).getNextStartedActivity();
        assertEquals(ForgetPassActivity.class.getName(), reset.getComponent().getClassName());
        ForgetPassActivity f = open(ForgetPassActivity.class, reset);
        type(f, R.id.edtAuthCode_forgetpassword, server.store().lastSmsCode("13800138000"));
        type(f, R.id.edtPassword_forgetpassword, "newpass1");
        type(f, R.id.confirm_password, "newpass1");
        click(f, R.id.btnLogon_forgetpassword);
        waitUntil(() -> "1001".equals(AppConstants.currentUserId));
        assertEquals(AppCodec.encodePassword("newpass1"), s(user("1001"), "password"));
        // Removes the window so the running countdown cannot lay it out during the next test's
        // set-up.
        detach(f);
    }

    /**
     * ForgetPassActivity's countdown thread sets its button's text each second for a minute; left
     * attached, the window would lay out in a later test's set-up, before Robolectric has an app.
     */
    private static void detach(Activity a) {
        // removeViewImmediate takes the decor view out of the window manager synchronously, before
        // the test returns.
        a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
    }

    @Test // G1-31: by mail
    public void resetAForgottenPasswordByMail() {
        // The same reset flow with a mail address: the store keeps the code under the address, and
        // user 1003 ends logged in.
        InputPhoneActivity a = open(InputPhoneActivity.class);
        type(a, R.id.edtPhone_inputphone, "wang.fang@example.com");
        click(a, R.id.btnNext_inputphone);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        ForgetPassActivity f = open(ForgetPassActivity.class, shadowOf(a).getNextStartedActivity());
        type(f, R.id.edtAuthCode_forgetpassword, server.store().lastSmsCode("wang.fang@example.com"));
        type(f, R.id.edtPassword_forgetpassword, "mailpass");
        type(f, R.id.confirm_password, "mailpass");
        click(f, R.id.btnLogon_forgetpassword);
        waitUntil(() -> "1003".equals(AppConstants.currentUserId));
        assertEquals(AppCodec.encodePassword("mailpass"), s(user("1003"), "password"));
        detach(f);
    }

    @Test // G1-32
    public void changeThePassword() {
        // logIn only sets the id and the stored login, so the change screen acts for 1001 without
        // going through the login screen.
        logIn("1001");
        ModificationPasswordActivity a = open(ModificationPasswordActivity.class);
        // A wrong old password is refused by the server. Only the old field is then corrected,
        // while the new and confirm fields keep 654321.
        type(a, R.id.etoldpassword_modificationpassword, "000000");
        type(a, R.id.etnewpassword_modificationpassword, "654321");
        type(a, R.id.etsurepassword_modificationpassword, "654321");
        click(a, R.id.btnmodification_modificationpassword);
        waitUntil(() -> "旧密码错误".equals(lastToast()));
        type(a, R.id.etoldpassword_modificationpassword, "123456");
        click(a, R.id.btnmodification_modificationpassword);
        waitUntil(a::isFinishing);
        assertEquals(AppCodec.encodePassword("654321"), s(user("1001"), "password"));
    }

    @Test // G1-33
    public void bindAPhoneWithTheSmsCode() {
        logIn("1003");
        ChangePhoneActivity a = open(ChangePhoneActivity.class, new Intent().putExtra("type", 1));
        type(a, R.id.edtPhone_changephone, "13700137000");
        click(a, R.id.btnGetCheckCode_changephone);
        waitUntil(() -> server.store().lastSmsCode("13700137000") != null);
        type(a, R.id.edtCheckCode_changephone, server.store().lastSmsCode("13700137000"));
        click(a, R.id.btnSubmit_changephone);
        waitUntil(a::isFinishing);
        // The screen finishes with result code 5 after the change. The store then holds the new
        // phone, plus an smsLog entry for the code sent.
        assertEquals(5, shadowOf(a).getResultCode());
        assertEquals("13700137000", s(user("1003"), "phone"));
        assertNotNull(server.store().find("smsLog", "phone", "13700137000"));
    }
}
