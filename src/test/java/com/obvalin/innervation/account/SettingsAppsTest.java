/*
 * Drives the settings screen and the screens reached from it under Robolectric, along with the app
 * list, tutor download, job-function picker and WeChat response entry. List screens are driven by
 * clicking rows by position through clickRow. State is checked in the sp_info and sh_innervation
 * preferences, in records of server.store() and in the intents each screen starts. Some tests
 * insert store records or serve a file first, then open a new screen so it loads them. Where a
 * screen loads asynchronously, the test waits on a server call, an adapter count or a row's view
 * before clicking.
 */
package com.obvalin.innervation.account;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.AboutActivity;
import com.obvalin.innervation.activity.AppListActivity;
import com.obvalin.innervation.activity.CareerTalkActivity;
import com.obvalin.innervation.activity.DownloadAppActivity;
import com.obvalin.innervation.activity.FunctionActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.MessageSettingActivity;
import com.obvalin.innervation.activity.RecommendAppActivity;
import com.obvalin.innervation.activity.SettingActivity;
import com.obvalin.innervation.activity.WonderfulActivity;
import com.obvalin.innervation.model.FunctionInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.wxapi.WXEntryActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Settings, notification settings, about, more apps, the tutor app, functions, WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppsTest extends AccountAreaTest {

    /**
     * Clicks a list row through performItemClick, passing the row view from the inherited row
     * helper and the position as both position and id.
     */
    private static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    @Test // G1-45
    public void changeTheSkinTheme() {
        // Logged out, a theme click only shows the login prompt, and key_theme stays at its
        // default 0.
        SettingActivity out = open(SettingActivity.class);
        click(out, R.id.FlTheme02Area_forum_spinner);
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertEquals(0, prefs("sp_info").getInt("key_theme", 0));
        logIn("1001");
        // A new screen is opened after logIn so it is built with the logged-in state.
        SettingActivity a = open(SettingActivity.class);
        click(a, R.id.FlTheme03Area_forum_spinner);
        waitUntil(() -> "切换皮肤成功".equals(lastToast()));
        // Theme 03 is stored as 3 both in sp_info and as the user's skin on the server, and its
        // tick becomes visible.
        assertEquals(3, prefs("sp_info").getInt("key_theme", 0));
        assertEquals("3", s(server.store().user("1001"), "skin"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivTheme03_forum_spinner).getVisibility());
    }

    @Test // G1-46
    public void logOutAndInAgain() {
        logIn("1001");
        SettingActivity a = open(SettingActivity.class);
        assertEquals(a.getString(R.string.quit_us), text(a, R.id.exit_tvTitle_forumlistitem));
        // While logged in, the login row asks for confirmation. Confirming clears the id and the
        // stored userId and records user_logout in sp_info.
        click(a, R.id.login_layout);
        lastJobDialog().getPositiveButton().performClick(); // 确定
        assertEquals("", AppConstants.currentUserId);
        assertNull(prefs("sh_innervation").getString("userId", null));
        assertEquals("user_logout", prefs("sp_info").getString("key_record_logout", ""));
        assertEquals(a.getString(R.string.logon_us), text(a, R.id.exit_tvTitle_forumlistitem));
        // Now logged out, the same row opens LogonActivity for a result with request code 1002.
        click(a, R.id.login_layout);
        ShadowActivity.IntentForResult logon = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LogonActivity.class.getName(), logon.intent.getComponent().getClassName());
        assertEquals(1002, logon.requestCode);
    }

    @Test // G1-47
    public void checkForAnUpdateByHand() {
        SettingActivity a = open(SettingActivity.class);
        ListView rows = a.findViewById(R.id.lvForum_uc_forum_spinner);
        // Waits for the findLatestApp call so the version answer has arrived before row 2, the
        // update check, is clicked.
        waitUntil(() -> server.calls().contains("dispatch findLatestApp"));
        clickRow(rows, 2);
        assertEquals("暂无版本更新，谢谢关注！", lastToast());

        // A release with versionNum 9 for appType 4 on platform 2 is inserted. A newly opened
        // screen then sees a newer version, marks row 2 with update_notify and asks whether to
        // upgrade.
        JsonObject release = new JsonObject();
        release.addProperty("appType", "4");
        release.addProperty("platform", "2");
        release.addProperty("versionNum", "9");
        release.addProperty("lastUpgrade", "1");
        release.addProperty("softAddress", "http://203.0.113.10/download/job9.apk");
        server.store().insert("appVersions", release);
        SettingActivity b = open(SettingActivity.class);
        ListView newer = b.findViewById(R.id.lvForum_uc_forum_spinner);
        waitUntil(() -> row(newer, 2).findViewById(R.id.update_notify).getVisibility() == View.VISIBLE);
        clickRow(newer, 2);
        assertEquals("是否升级到新版本？", ((TextView) lastJobDialog().getTitleView()).getText().toString());
    }

    @Test // G1-48
    public void notificationSettings() {
        logIn("1001");
        SettingActivity s = open(SettingActivity.class);
        clickRow(s.findViewById(R.id.lvForum_uc_forum_spinner), 1);
        assertEquals(MessageSettingActivity.class.getName(),
                shadowOf(s).getNextStartedActivityForResult().intent.getComponent().getClassName());
        MessageSettingActivity a = open(MessageSettingActivity.class);
        ListView rows = a.findViewById(R.id.lvForum_uc_forum_spinner);
        // Each click flips one flag in sp_info: row 1 turns key_message_push off and then back on,
        // while row 0 turns key_mention_me_push off. Each getBoolean default is the opposite of
        // the expected value, so a missing key fails the check.
        clickRow(rows, 1);
        assertFalse(prefs("sp_info").getBoolean("key_message_push", true));
        clickRow(rows, 0);
        assertFalse(prefs("sp_info").getBoolean("key_mention_me_push", true));
        clickRow(rows, 1);
        assertTrue(prefs("sp_info").getBoolean("key_message_push", false));
    }

    @Test // G1-49
    public void about() {
        SettingActivity s = open(SettingActivity.class);
        // Row 3 opens AboutActivity, whose version line is checked on a screen opened separately.
        clickRow(s.findViewById(R.id.lvForum_uc_forum_spinner), 3);
        assertEquals(AboutActivity.class.getName(), next(s));
        assertEquals("软件版本： V1.0", text(open(AboutActivity.class), R.id.tv_version));
    }

    @Test // G1-50
    public void moreAppsListLikeAndOpen() {
        logIn("1001");
        AppListActivity a = open(AppListActivity.class);
        ListView apps = a.findViewById(R.id.lv_apps);
        // The app list fills asynchronously, so wait until the adapter exists and holds all four
        // apps.
        waitUntil(() -> apps.getAdapter() != null && apps.getAdapter().getCount() == 4);
        View first = row(apps, 0);
        assertTrue(texts(first).contains("职场视频"));
        first.findViewById(R.id.iv_like_layout).performClick();
        TextView likes = first.findViewById(R.id.tv_like_num);
        // Liking the first app raises its count to 13 and stores a praise with targetId 1 for user
        // 1001.
        waitUntil(() -> "13".equals(likes.getText().toString()));
        assertEquals("1001", s(server.store().find("praises", "targetId", "1"), "userId"));
        // Row 0 opens WonderfulActivity and row 3 opens CareerTalkActivity.
        apps.performItemClick(first, 0, 0);
        assertEquals(WonderfulActivity.class.getName(), next(a));
        clickRow(apps, 3);
        assertEquals(CareerTalkActivity.class.getName(), next(a));
    }

    @Test // G1-51
    public void recommendAndDownloadTheTutorApp() {
        // Serves a 4096-byte file at the tutor download path so the download screen has something
        // to fetch and can finish.
        server.store().putFile("/download/tutor.apk", new byte[4096]);
        RecommendAppActivity a = open(RecommendAppActivity.class);
        click(a, R.id.btndownload_recommendapp);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadAppActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("http://203.0.113.10/download/tutor.apk", download.getStringExtra("appAddress"));
        // The download address is also saved under FAMILYAPP_ADDRESS in sh_innervation.
        assertEquals("http://203.0.113.10/download/tutor.apk", prefs("sh_innervation").getString("FAMILYAPP_ADDRESS", null));
        DownloadAppActivity d = open(DownloadAppActivity.class, download);
        waitUntil(d::isFinishing);
        Intent installer = shadowOf(d).getNextStartedActivity();
        // After downloading, the screen starts an installer intent typed with the APK MIME type,
        // then finishes.
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test // G1-52
    public void pickJobFunctions() {
        // First level: type 1, parentid 01 and an empty selection list. Each of its two rows opens
        // a deeper level for a result.
        Intent level1 = new Intent().putExtra("type", 1).putExtra("parentid", "01").putExtra("title", "职能")
                .putParcelableArrayListExtra("selectdata", new ArrayList<FunctionInfo>());
        FunctionActivity a = open(FunctionActivity.class, level1);
        ListView list = a.findViewById(R.id.functions_listview_lv);
        assertEquals(2, list.getAdapter().getCount());
        clickRow(list, 0);
        Intent level2 = shadowOf(a).getNextStartedActivityForResult().intent;
        // The child level's parentid extends the parent's by two digits: here 01 becomes 0101.
        assertEquals("0101", level2.getStringExtra("parentid"));
        FunctionActivity b = open(FunctionActivity.class, level2);
        ListView jobs = b.findViewById(R.id.functions_listview_lv);
        assertEquals(3, jobs.getAdapter().getCount());
        clickRow(jobs, 1);
        // The back key ends the selection. The screen returns RESULT_OK with the picked entries in
        // resultdata, and row 1 of the three jobs is the first one picked.
        b.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        ArrayList<FunctionInfo> picked = shadowOf(b).getResultIntent().getParcelableArrayListExtra("resultdata");
        assertEquals("Android开发工程师", picked.get(0).functionName);
    }

    @Test // G1-53
    public void weChatShareResult() {
        // The extras carry a share response: command type 2 with errcode 0 shows the sent toast
        // and finishes the entry activity, while errcode -2 shows the cancelled toast.
        Intent answer = new Intent().putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0);
        WXEntryActivity a = open(WXEntryActivity.class, answer);
        assertEquals("发送成功", lastToast());
        assertTrue(a.isFinishing());
        a = open(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", -2));
        assertEquals("发送取消", lastToast());
        // The static responded flag is set once the activity has handled a response.
        assertTrue(WXEntryActivity.responded);
    }
}
