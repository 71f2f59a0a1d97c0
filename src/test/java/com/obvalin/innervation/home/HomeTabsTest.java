package com.obvalin.innervation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.fragment.FindFragment;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.fragment.InfoFragment;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.session.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main tabs, their badge, back twice to exit, the invite code dialog, the silent login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends HomeAreaTest {

    /**
     * Clicks the tab's radio button, then blocks until the activity's static isCurrentFragment
     * reports the fragment class. Later lookups in the content area therefore run only after the
     * switch has happened.
     */
    private static void tab(HomePageActicvity h, int id, Class<?> fragment) {
        h.findViewById(id).performClick();
        waitUntil(() -> HomePageActicvity.isCurrentFragment(fragment));
    }

    @Test // G1-8
    public void eachTabShowsItsPageAndBackTwiceExits() {
        HomePageActicvity h = home();
        assertTrue(HomePageActicvity.isCurrentFragment(HomeFragment.class));
        tab(h, R.id.rBtnInfo_home_page, InfoFragment.class);
        // The info page's list arrives asynchronously, so a known article title is waited for in
        // the content area rather than asserted at once.
        waitUntil(() -> texts(h.findViewById(R.id.llContent_home_page)).contains("薪资谈判的技巧"));
        tab(h, R.id.rBtnFind_home_page, FindFragment.class);
        assertTrue(texts(h.findViewById(R.id.llContent_home_page)).contains("职业测评"));
        tab(h, R.id.rBtnI_home_page, UserCenterFragment.class);
        tab(h, R.id.rBtnHome_home_page, HomeFragment.class);
        // One ACTION_DOWN back event serves both presses. The first only shows the exit prompt
        // toast and leaves the activity running. The second, sent with no clock advance in
        // between, finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        h.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(h.isFinishing());
        h.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(h.isFinishing());
    }

    @Test // G1-8
    public void theIBadgeCountsUnreadMessagesAndForGoldMembersApplications() {
        // These counters are static and shared between tests. Zeroing them keeps leftovers from an
        // earlier test out of the expected badge value of 4.
        AppConstants.sysMsgCount = "0";
        AppConstants.replyCount = 0;
        AppConstants.applyCount = 0;
        logIn("1001");
        TextView badge = home().findViewById(R.id.message_num);
        waitUntil(() -> badge.isShown() && "4".contentEquals(badge.getText()));
        // The user is made gold both in the store and in the static user info, and a fresh home
        // activity is started. The badge then rises from 4 to 5, because applications are counted
        // too for gold members.
        server.store().setVip("1001", "2");
        HomeFragment.userInfo.vip = "2";
        TextView gold = start(HomePageActicvity.class).findViewById(R.id.message_num);
        waitUntil(() -> "5".contentEquals(gold.getText()));
    }

    /**
     * Returns the first shown dialog that is still showing and holds the invite code field, or
     * null. The field check skips any other dialog shown during start-up.
     */
    private static Dialog inviteDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.invitedialog_edit_invite) != null) {
                return d;
            }
        }
        return null;
    }

    @Test // G1-9
    public void aPendingInviteAsksForTheCodeAndActivatesIt() {
        logIn("1002");
        // A true flag under the user id in the invite preferences marks an activation as pending.
        // That flag is what makes home() open the code dialog here.
        prefs("key_activate_invite").edit().putBoolean("1002", true).commit();
        home();
        Dialog d = inviteDialog();
        assertNotNull(d);
        EditText code = d.findViewById(R.id.invitedialog_edit_invite);
        // An unknown code is submitted first to see the error toast. The same dialog and field are
        // then reused for the valid code.
        code.setText("NOSUCH");
        tap(d.getWindow().getDecorView(), "提交");
        waitUntil(() -> "邀请码不存在".equals(lastToast()));
        code.setText("ZW1001");
        tap(d.getWindow().getDecorView(), "提交");
        waitUntil(() -> "激活成功".equals(lastToast()));
        // Activation is checked in the store: the invitation for invitee 1002 must name 1001 as
        // inviter. The pending flag must also be removed, not merely set to false.
        assertEquals("1001", server.store().find("invitations", "inviteeId", "1002").get("inviterId").getAsString());
        assertFalse(prefs("key_activate_invite").contains("1002"));
    }

    @Test // G1-10
    public void theDetectedPhoneLogsInSilentlyAndTheIdIsKept() {
        // A stored detected phone number is what sets off the silent login on home(). The expected
        // id and display name are those of the store's user with that number.
        prefs("sp_info").edit().putString("key_phone_number", "13800138000").commit();
        home();
        waitUntil(() -> "1001".equals(AppConstants.currentUserId));
        assertEquals("1001", prefs("sh_innervation").getString(AppConstants.userIdKey, null));
        waitUntil(() -> "张伟".equals(HomeFragment.userInfo.showName));

        // The current id is cleared and the size of the call log is remembered. Only calls made by
        // the second home() are then checked: the id kept in sh_innervation must restore the user
        // without another auto-login call.
        AppConstants.currentUserId = "";
        int calls = server.calls().size();
        home();
        waitUntil(() -> "1001".equals(AppConstants.currentUserId));
        assertFalse(server.calls().subList(calls, server.calls().size()).contains("isw isw.user.auto.login"));
    }
}
