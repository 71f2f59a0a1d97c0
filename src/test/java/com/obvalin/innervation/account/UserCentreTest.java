package com.obvalin.innervation.account;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BackgroundListActivity;
import com.obvalin.innervation.activity.CareerOtherActivity;
import com.obvalin.innervation.activity.CollectAndRecordActivity;
import com.obvalin.innervation.activity.DeliverListActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.MyRssActivity;
import com.obvalin.innervation.activity.SettingActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;
import com.obvalin.innervation.activity.SuggestionActivity;
import com.obvalin.innervation.activity.SystemNotification;
import com.obvalin.innervation.activity.UserCenterActivity;
import com.obvalin.innervation.session.AppConstants;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The "I" tab and the notifications, the old activity-based user centre. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AccountAreaTest {

    /** The home page with its "I" tab chosen, once the user's profile is shown. */
    private HomePageActicvity userCentre(String userId) {
        // The profile loads asynchronously, so the wait needs both the view and non-empty name and
        // phone texts; asserting any earlier would see blank fields.
        logIn(userId);
        HomePageActicvity h = open(HomePageActicvity.class);
        click(h, R.id.rBtnI_home_page);
        waitUntil(() -> h.findViewById(R.id.tvUserName_usercenter) != null
                && text(h, R.id.tvUserName_usercenter).length() > 0 && text(h, R.id.user_phone).length() > 0);
        return h;
    }

    /**
     * Returns the latest popup window in the whole application, so after a click that replaces the
     * sheet, a new call reaches the new sheet's buttons.
     */
    private static PopupWindow sheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Looks the id up in the current sheet's content view; it yields null if that sheet has no
     * such button.
     */
    private static Button sheetButton(int id) {
        return sheet().getContentView().findViewById(id);
    }

    /**
     * Each call consumes one queued intent-for-result, so consecutive calls advance through the
     * started screens; null means nothing was started for a result.
     */
    private String startedForResult(Activity a) {
        ShadowActivity.IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
        return f == null ? null : f.intent.getComponent().getClassName();
    }

    @Test // G1-34
    public void profileHeaderAndCounters() {
        HomePageActicvity h = userCentre("1001");
        assertEquals("张伟", text(h, R.id.tvUserName_usercenter));
        assertEquals("13800138000", text(h, R.id.user_phone));
        // The subscription counter arrives after the name and phone, so it gets its own wait; the
        // delivery counter is checked only once that one has filled in.
        waitUntil(() -> "2".equals(text(h, R.id.rss_num)));
        assertEquals("2", text(h, R.id.deliver_num));
        assertEquals(View.VISIBLE, h.findViewById(R.id.vip_upgrade).getVisibility());
    }

    @Test // G1-34: a user without a bound phone is asked to bind one
    public void unboundPhoneAsksToBind() {
        HomePageActicvity h = userCentre("1003");
        // For this user the phone field shows the binding notice string instead of a number.
        assertEquals(h.getString(R.string.binding_notice), text(h, R.id.user_phone));
    }

    @Test // G1-35
    public void changeTheAvatarWithTheCamera() throws Exception {
        HomePageActicvity h = userCentre("1001");
        click(h, R.id.ivHead_usercenter);
        // The first sheet offers viewing the large avatar; its second button swaps the sheet for
        // the capture choices, where button 1 becomes the camera.
        assertEquals("查看大头像", sheetButton(R.id.popup_button_1).getText().toString());
        sheetButton(R.id.popup_button_2).performClick(); // 更换头像
        assertEquals("用相机拍摄", sheetButton(R.id.popup_button_1).getText().toString());
        sheetButton(R.id.popup_button_1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(h).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The fake camera output is a 300 by 300 JPEG named after the user id and written where
        // the app reads it, before the result is delivered; mkdirs covers a directory that does
        // not exist yet in the test sandbox.
        File photo = new File(AppConstants.imageDirectory, "1001.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Keeps the old avatar URL so the wait below can notice when the upload replaces it.
        String before = s(server.store().user("1001"), "headimage");
        // The result carries no data intent, so the app has to pick the photo up from the file
        // written above.
        shadowOf(h).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil(() -> !before.equals(s(server.store().user("1001"), "headimage")));
        String url = s(server.store().user("1001"), "headimage");
        // The store is keyed by the path from "/img/" on; for example ".../img/a.jpg" becomes
        // "/img/a.jpg".
        assertNotNull(server.store().file(url.substring(url.indexOf("/img/"))));
        // others see the uploaded picture on the user's page
        CareerOtherActivity page = Robolectric.buildActivity(CareerOtherActivity.class,
                new Intent().putExtra("otherUserId", "1001")).setup().get();
        ImageView head = page.findViewById(R.id.ivHead_other);
        // A width of 300 shows that the other user's page shows the uploaded bitmap and not a
        // default image.
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 300);
    }

    @Test // G1-36
    public void changeTheBackground() {
        HomePageActicvity h = userCentre("1001");
        click(h, R.id.user_bg);
        // The background sheet hides its first button and keeps only the change-background action.
        assertEquals(View.GONE, sheetButton(R.id.popup_button_1).getVisibility());
        assertEquals(h.getString(R.string.change_user_background), sheetButton(R.id.popup_button_2).getText().toString());
        sheetButton(R.id.popup_button_2).performClick();
        assertEquals(BackgroundListActivity.class.getName(), startedForResult(h));
    }

    @Test // G1-37
    public void openThePersonalLists() {
        HomePageActicvity h = userCentre("1001");
        // The two arrays are parallel: clicking rows[i] has to start screens[i] for a result, and
        // a row that starts nothing fails at its own index because each check consumes one intent.
        int[] rows = {R.id.my_rss, R.id.rlCollect_usercenter, R.id.rlApply_usercenter, R.id.sys_notify,
                R.id.suggestion_bar, R.id.setting};
        Class<?>[] screens = {MyRssActivity.class, CollectAndRecordActivity.class, DeliverListActivity.class,
                SystemNotification.class, SuggestionActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(h, rows[i]);
            assertEquals(screens[i].getName(), startedForResult(h));
        }
        click(h, R.id.rlsharefriend_usercenter);
        assertEquals(ShareFriendsActivity.class.getName(), startedForResult(h));
    }

    @Test // G1-37: without a login the lists send the user to the login screen
    public void listsNeedALogin() {
        // No logIn here, so tapping the tab itself sends the user to the login screen.
        HomePageActicvity h = open(HomePageActicvity.class);
        click(h, R.id.rBtnI_home_page);
        waitUntil(() -> LogonActivity.class.getName().equals(startedForResult(h)));
    }

    @Test // G1-38: leaving the notifications hands the unread count to the badge
    public void notificationsLeaveTheUnreadCount() {
        logIn("1001");
        SystemNotification a = open(SystemNotification.class);
        ListView list = a.findViewById(R.id.lvContent_systemnotification);
        waitUntil(() -> adapterOf(list).getCount() > 0);
        // Counts messages addressed to everyone (empty userId) or to user 1001 whose readBy array
        // lacks "1001"; the quotes in the search keep an id such as "10010" from matching.
        int unread = server.store().count("messages", m -> (s(m, "userId").isEmpty() || "1001".equals(s(m, "userId")))
                && !(m.has("readBy") && m.getAsJsonArray("readBy").toString().contains("\"1001\"")));
        // Going back stores the count as a string in AppConstants.sysMsgCount and finishes the
        // activity.
        a.onBackPressed();
        assertEquals(String.valueOf(unread), AppConstants.sysMsgCount);
        assertTrue(a.isFinishing());
    }

    @Test // G1-54: the old activity-based user centre shows the user and opens the settings and sharing
    public void oldUserCentre() {
        logIn("1001");
        // The flag is set before the activity is created, so the screen already sees it during
        // setup.
        AppConstants.tutorRequested = true;
        UserCenterActivity a = open(UserCenterActivity.class);
        assertEquals("个人中心", text(a, R.id.tvTitle_titlelayout));
        waitUntil(() -> "张伟".equals(text(a, R.id.tvUserName_usercenter)));
        click(a, R.id.btnRight_titlelayout);
        assertEquals(SettingActivity.class.getName(), next(a));
        click(a, R.id.rlsharefriend_usercenter);
        assertEquals(ShareFriendsActivity.class.getName(), next(a));
    }
}
