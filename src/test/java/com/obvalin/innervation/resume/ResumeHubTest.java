/*
 * Covers the résumé hub and the list of companies that viewed the résumé. Two helpers, openHub and
 * openViewers, log in user 1001, build their activity and block until its first asynchronous load
 * has landed, so each test starts from a filled screen. Tests then click views, wait for dialogs,
 * started activities or server calls, and compare the screen with the records in the test server's
 * store. The membership check asks the server on each click. Tests therefore reset
 * HomeFragment.userInfo.vip and change the store between clicks to steer which branch runs.
 */
package com.obvalin.innervation.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.MyCurriculumActivity;
import com.obvalin.innervation.activity.MyResumeActivity;
import com.obvalin.innervation.activity.ReadMyResumeActivity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The résumé hub and "谁看过我" (jobs G3-1 to G3-5). */
@RunWith(RobolectricTestRunner.class)
public class ResumeHubTest extends ResumeAreaTest {

    /**
     * The unread badge stays hidden until the viewer count arrives, so its becoming visible marks
     * the hub as loaded.
     */
    private MyResumeActivity openHub() {
        logIn("1001");
        MyResumeActivity hub = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        TextView badge = (TextView) hub.findViewById(R.id.personal_resume_check_num);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        return hub;
    }

    // G3-1: the hub shows the unread count of companies that viewed the résumé
    @Test
    public void hubShowsUnreadViewers() {
        MyResumeActivity hub = openHub();
        // The data for 1001 has two unread viewers.
        assertEquals("2", ((TextView) hub.findViewById(R.id.personal_resume_check_num)).getText().toString());
        hub.findViewById(R.id.personal_resume_layout).performClick();
        // Clicking the résumé row only starts MyCurriculumActivity; getNextStartedActivity also
        // takes that intent off the queue.
        assertEquals(MyCurriculumActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    // G3-2: "谁看过我" asks the server for the membership and opens only for gold members
    @Test
    public void whoViewedMeIsGoldOnly() {
        MyResumeActivity hub = openHub();
        // The local vip is set to a non-member value, so a gold result could only come from the
        // server; the server's record for 1001 is not gold yet, so the upsell dialog must appear.
        HomeFragment.userInfo.vip = "-1";
        hub.findViewById(R.id.personal_resume_who_check).performClick();
        waitUntil(() -> dialogWith(R.id.delivery_dialog_upgrade) != null);
        assertTrue(texts(dialogWith(R.id.delivery_dialog_upgrade).getWindow().getDecorView()).contains("升级并继续查看"));
        // No activity may start while the upsell is shown.
        assertNull(shadowOf(hub).getNextStartedActivity());

        // Setting the stored vip to "2" makes the next check pass; the local value is reset again
        // so that the pass has to come from the server's answer.
        server.store().setVip("1001", "2");
        HomeFragment.userInfo.vip = "-1";
        hub.findViewById(R.id.personal_resume_who_check).performClick();
        // peekNextStartedActivity leaves the intent queued so the next line can still take it.
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(ReadMyResumeActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    // G3-3: upgrading from the upsell goes through the verification, and the paid upgrade answers unpaid
    @Test
    public void upgradeStaysUnpaid() {
        MyResumeActivity hub = openHub();
        HomeFragment.userInfo.vip = "0";
        HomeFragment.userInfo.linkPhone = "13800138000";
        hub.findViewById(R.id.personal_resume_who_check).performClick();
        // The upgrade view's id serves both as the marker dialogWith looks for and as the button
        // clicked inside that dialog; vip "0" is what leads to the upsell here.
        dialogWith(R.id.delivery_dialog_upgrade).findViewById(R.id.delivery_dialog_upgrade).performClick();
        waitUntil(() -> dialogWith(R.id.frame_member_clickTv) != null);
        View verify = dialogWith(R.id.frame_member_clickTv).getWindow().getDecorView();
        ((TextView) verify.findViewById(R.id.frame_member_image_codeEdt)).setText("1234");
        ((TextView) verify.findViewById(R.id.frame_member_msgEdt)).setText("123456");
        // Submitting with an image code and an SMS code sends the gold-upgrade request through the
        // gateway.
        verify.findViewById(R.id.frame_member_clickTv).performClick();
        waitUntil(() -> server.calls().contains("gateway /campusTalk/upgradeGold"));
        // The server answers unpaid: a toast appears, nothing is started and the stored vip stays
        // "0".
        waitUntil(() -> lastToast() != null);
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals("0", Store.s(server.store().user("1001"), "vip"));
    }

    /**
     * Blocks until the three viewer rows in the data for 1001 are in the adapter.
     */
    private ReadMyResumeActivity openViewers() {
        logIn("1001");
        ReadMyResumeActivity viewers = Robolectric.buildActivity(ReadMyResumeActivity.class).setup().get();
        ListView list = (ListView) viewers.findViewById(R.id.listview_resume_edit);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        return viewers;
    }

    // G3-4: the companies that viewed the résumé, newest first, with the viewing time
    @Test
    public void listsViewers() {
        ReadMyResumeActivity viewers = openViewers();
        ListView list = (ListView) viewers.findViewById(R.id.listview_resume_edit);
        // Row 0 must be the newest visit, with its viewing time in the row text.
        String first = texts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("蓝海银行") && first.contains("查看时间：2024-05-21 14:00:00"));
        assertEquals(View.VISIBLE, viewers.findViewById(R.id.tip_resume_edit).getVisibility());
    }

    // G3-5: the delete button of a row removes that viewer record
    @Test
    public void deletesViewer() {
        ReadMyResumeActivity viewers = openViewers();
        ListView list = (ListView) viewers.findViewById(R.id.listview_resume_edit);
        // Deleting row 0 removes the newest visit, whose store id is "2". Afterwards the store
        // keeps two visits for 1001, and the new first row no longer names that company.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_slide_view_merge).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, rows("resumeVisits", "1001").size());
        assertNull(server.store().byId("resumeVisits", "2"));
        assertFalse(texts(list.getAdapter().getView(0, null, list)).contains("蓝海银行"));
    }
}
