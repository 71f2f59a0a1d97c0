/*
 * Drives the loan module's entry flows: arriving from the discover tab, logging in with the
 * account password, and opening each tile of the loan home screen. A test enters through the
 * base-class helpers, taps a control, and takes the intent the screen started from opened. It then
 * starts that screen itself with start, because Robolectric records a started intent but does not
 * launch its activity. Asynchronous server work is awaited with waitUntil on the shared session
 * field or on a toast.
 */
package com.obvalin.innervation.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.LoanPackageListActivity_qqxd;
import com.android.qqxd.p2psmalloan.LoanProgressActivity_qqxd;
import com.android.qqxd.p2psmalloan.LoanRequestActivity_qqxd;
import com.android.qqxd.p2psmalloan.LoginActivity_qqxd;
import com.android.qqxd.p2psmalloan.MainActivity_qqxd;
import com.android.qqxd.p2psmalloan.MyInformationTab_qqxd;
import com.android.qqxd.p2psmalloan.config.AppState;
import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.session.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoanEntryTest extends LoanAreaTest {

    // G6-1: Discover tab → "小额贷款" (logged in) → isw.passport.get → the loan home, which enters with the passport
    @Test
    public void entersFromTheDiscoverTab() {
        // The discover tab is reached as logged-in user 1001; the phone saved in sp_info is the
        // one whose loan account must end up bound to 1001.
        AppConstants.currentUserId = "1001";
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_info", 0).edit()
                .putString("key_phone_number", "13800138000").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("sh_innervation", 0).edit()
                .putString("declare", "true").putString("welcomeVersion", "true").putBoolean("showedGuide", true).commit();
        HomePageActicvity home = Robolectric.buildActivity(HomePageActicvity.class).setup().get();
        home.findViewById(R.id.rBtnFind_home_page).performClick();
        // Runs the work the tab click posted to the main thread, so the discover fragment's loan
        // tile is in the view tree before it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.findfragment_xiaoedaikuan_rela).performClick();
        Intent intent = opened(home, MainActivity_qqxd.class);
        // The passport extra must equal the one the server's store holds for 1001, so the screen
        // passed on the server's passport.
        assertEquals(server.store().user("1001").get("passport").getAsString(), intent.getStringExtra("passport"));

        // The captured intent is replayed by hand, because Robolectric does not start activities
        // from startActivity.
        Robolectric.buildActivity(MainActivity_qqxd.class, intent).setup();
        waitUntil(() -> AppState.userAccount.length() > 0);
        JsonObject account = server.store().find("loanAccounts", "mobilephone", "13800138000");
        assertEquals("1001", account.get("userid").getAsString());
        // The session kept in AppState.userAccount must be the bound account's token.
        assertEquals(account.get("token").getAsString(), AppState.userAccount);
    }

    // G6-2: a phone whose loan account is not yet this user's asks for its password
    @Test
    public void logsInWithThePassword() {
        MainActivity_qqxd main = enter("1002", "13900139000");
        // A login screen opens here because this phone's account is not yet bound to 1002, unlike
        // in enterLoggedIn, which binds it first.
        LoginActivity_qqxd login = start(LoginActivity_qqxd.class, opened(main, LoginActivity_qqxd.class));
        assertEquals("13900139000", ((EditText) login.findViewById(R.id.username)).getText().toString());
        ((EditText) login.findViewById(R.id.password)).setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password must first bring up the password-error toast and leave the screen open;
        // the second attempt uses the password that is accepted.
        waitUntil(() -> "密码错误".equals(lastToast()));
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing marks success; after that the account is bound to 1002 and a
        // session token is set.
        waitUntil(login::isFinishing);
        assertEquals("1002", server.store().find("loanAccounts", "mobilephone", "13900139000").get("userid").getAsString());
        assertTrue(AppState.userAccount.length() > 0);
    }

    // G6-3: 申请借款 opens the web page with the session token
    @Test
    public void opensTheLoanRequestPage() {
        MainActivity_qqxd main = enterLoggedIn();
        main.findViewById(R.id.apply).performClick();
        LoanRequestActivity_qqxd page = start(LoanRequestActivity_qqxd.class, opened(main, LoanRequestActivity_qqxd.class));
        assertEquals("申请借款", ((TextView) page.findViewById(R.id.textview_load_webview_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.mwebview)).getLastLoadedUrl();
        // The URL must be the host from the innervation.server system property, then the request
        // path, then this session's token, in that order; the URL itself is the failure message.
        assertTrue(url, url.startsWith("http://" + System.getProperty("innervation.server") + "/loan/request?token=" + AppState.userAccount));
    }

    // G6-4: 进度查询 (profile complete)
    @Test
    public void opensTheProgressPage() {
        MainActivity_qqxd main = enterLoggedIn();
        main.findViewById(R.id.follow_up).performClick();
        LoanProgressActivity_qqxd page = start(LoanProgressActivity_qqxd.class, opened(main, LoanProgressActivity_qqxd.class));
        assertEquals("进度查询", ((TextView) page.findViewById(R.id.textview_load_webview_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.mwebview)).getLastLoadedUrl().contains("/loan/progress?token="));
    }

    // G6-5: 借款记录 (profile complete)
    @Test
    public void opensTheLoanRecordsPage() {
        MainActivity_qqxd main = enterLoggedIn();
        main.findViewById(R.id.borrowing_record).performClick();
        LoanPackageListActivity_qqxd page = start(LoanPackageListActivity_qqxd.class, opened(main, LoanPackageListActivity_qqxd.class));
        assertEquals("借款记录", ((TextView) page.findViewById(R.id.textview_load_webview_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.mwebview)).getLastLoadedUrl().contains("/loan/list?token="));
    }

    // G6-6: with the profile not complete, progress asks to complete it first and leads to "my information"
    @Test
    public void asksToCompleteTheProfile() {
        // User 1001's account has an incomplete profile, so progress shows a dialog instead of
        // opening its page.
        MainActivity_qqxd main = enter("1001", "13800138000");
        waitUntil(() -> AppState.userAccount.length() > 0);
        main.findViewById(R.id.follow_up).performClick();
        // performClick shows the dialog at once, so Robolectric's record of the latest alert
        // dialog already holds it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("您的个人资料尚未完善，请先完善资料", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming leads to MyInformationTab_qqxd with the account holder's name as the name
        // extra.
        Intent info = opened(main, MyInformationTab_qqxd.class);
        assertEquals("张伟", info.getStringExtra("name"));
    }

    // G6-7: 我的资料 opens the three tabs; the radio buttons switch them
    @Test
    public void opensMyInformationTabs() {
        MainActivity_qqxd main = enterLoggedIn();
        main.findViewById(R.id.myinfo).performClick();
        MyInformationTab_qqxd tabs = start(MyInformationTab_qqxd.class, opened(main, MyInformationTab_qqxd.class));
        // The tab host starts on tabApplying, and each radio button then selects its own tab tag.
        assertEquals("tabApplying", tabs.getTabHost().getCurrentTabTag());
        tabs.findViewById(R.id.radioButton_refunded).performClick();
        assertEquals("tabRefunded", tabs.getTabHost().getCurrentTabTag());
        tabs.findViewById(R.id.radioButton_refunding).performClick();
        assertEquals("tabRefunding", tabs.getTabHost().getCurrentTabTag());
    }
}
