/*
 * Checks the rows of the Find tab, reached by opening the main tabs and clicking the Find button.
 * Rows are clicked by their visible text through tap, and opened returns the started intent so its
 * extras can be checked. Each row that needs a login is clicked once as a guest, expecting the
 * login screen. It is clicked again on a fresh home screen after logIn. The loan and job lecture
 * tests also check values taken from, or changes made in, the server store and preferences.
 */
package com.obvalin.innervation.home;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.android.qqxd.p2psmalloan.MainActivity_qqxd;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ActivitiesActivity;
import com.obvalin.innervation.activity.AdvActivity;
import com.obvalin.innervation.activity.AppListActivity;
import com.obvalin.innervation.activity.GoldenBlueAnswerActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.JobExamActivity;
import com.obvalin.innervation.activity.JobLectureActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.TopupFeeActivity;
import com.obvalin.innervation.activity.VideoSpeechActivity;
import com.obvalin.innervation.fragment.FindFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Find tab: each row opens its screen; some need a login first. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest extends HomeAreaTest {

    /** The Find tab, opened from the main tabs. */
    private static HomePageActicvity find() {
        // home() marks the welcome pages as seen, so the main tabs open directly.
        HomePageActicvity h = home();
        h.findViewById(R.id.rBtnFind_home_page).performClick();
        // The fragment swap is waited on so the caller's taps land in the Find tab's content.
        waitUntil(() -> HomePageActicvity.isCurrentFragment(FindFragment.class));
        return h;
    }

    private static View content(HomePageActicvity h) {
        // Every row of the tab lies under this container, so tap searches from it.
        return h.findViewById(R.id.llContent_home_page);
    }

    @Test // G1-19
    public void discoverRowsOpenTheirScreens() {
        HomePageActicvity h = find();
        tap(content(h), "活动专区");
        opened(h, ActivitiesActivity.class);
        tap(content(h), "视频宣讲");
        opened(h, VideoSpeechActivity.class);
        tap(content(h), "更多精彩");
        opened(h, AppListActivity.class);
        tap(content(h), "微信专题");
        // The WeChat topic row opens the generic web screen, which takes its address and a
        // title-bar flag as string extras.
        Intent wx = opened(h, AdvActivity.class);
        assertEquals("http://203.0.113.29/touch/zt/wxyj", wx.getStringExtra("advUrl"));
        // The flag is passed as the string false, not as a boolean extra.
        assertEquals("false", wx.getStringExtra("showTitleBar"));
    }

    @Test // G1-20
    public void theCareerTestNeedsALogin() {
        HomePageActicvity guest = find();
        tap(content(guest), "职业测评");
        opened(guest, LogonActivity.class);
        logIn("1001");
        // A new home screen is built after logIn, so the row click sees the logged-in user.
        HomePageActicvity h = find();
        tap(content(h), "职业测评");
        // The career test opens on its first tab, passed as the string 0.
        assertEquals("0", opened(h, JobExamActivity.class).getStringExtra("tab"));
    }

    @Test // G1-21
    public void goldenBlueAnswersNeedALogin() {
        HomePageActicvity guest = find();
        tap(content(guest), "金蓝问答");
        opened(guest, LogonActivity.class);
        logIn("1001");
        HomePageActicvity h = find();
        tap(content(h), "金蓝问答");
        opened(h, GoldenBlueAnswerActivity.class);
    }

    @Test // G1-22
    public void topUpOpensTheTopUpScreen() {
        HomePageActicvity h = find();
        tap(content(h), "充话费");
        opened(h, TopupFeeActivity.class);
    }

    @Test // G1-23
    public void theLoanGetsAPassportFirst() {
        HomePageActicvity guest = find();
        tap(content(guest), "小额贷款");
        opened(guest, LogonActivity.class);
        logIn("1001");
        // The phone number is read from the sp_info preferences, not from the user record, so it
        // is stored before the screen opens.
        prefs("sp_info").edit().putString("key_phone_number", "13800138000").commit();
        HomePageActicvity h = find();
        tap(content(h), "小额贷款");
        Intent loan = opened(h, MainActivity_qqxd.class);
        // The passport extra must equal the one the server store holds for user 1001.
        assertEquals(s(server.store().user("1001"), "passport"), loan.getStringExtra("passport"));
        assertEquals("13800138000", loan.getStringExtra("mobilephone"));
    }

    @Test // G1-24
    public void theJobLectureClearsItsUnreadCount() {
        logIn("1001");
        HomePageActicvity h = find();
        tap(content(h), "职位讲堂");
        opened(h, JobLectureActivity.class);
        // Opening the lecture leaves no unread type 3 column message in the store.
        assertEquals(0, server.store().count("columnMessages", m -> "3".equals(s(m, "type")) && !b(m, "read")));
    }
}
