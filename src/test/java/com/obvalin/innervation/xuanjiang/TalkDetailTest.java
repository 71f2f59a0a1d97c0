/*
 * Robolectric tests for a career talk's detail screen and for the user's list of customised career
 * talks. The detail tests open the screen with type 1 and a talk id, wait until the favourite and
 * share controls respond, and then drive the collect, SMS reminder, share and error-report
 * actions. They also check the redirects to login and to phone binding. The list tests log in user
 * 1002 with a VIP level and a followed school, then cover paging, opening a talk, deleting and
 * clearing. The detail and mine fields hold the activity that the helper methods read.
 */
package com.obvalin.innervation.xuanjiang;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.HashSet;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.MyCareerTalkActivity;
import com.obvalin.innervation.activity.ReportErrorMsgActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;
import com.obvalin.innervation.activity.XuanJiangHuiDetailsAcitvity;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.XExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalkDetailTest extends XuanJiangAreaTest {

    private XuanJiangHuiDetailsAcitvity detail;

    /** Opens a talk's details (the first-use help already seen) and waits until it is shown. */
    private void open(String id) {
        // Written before the activity is built, so setup already finds it.
        new PreferenceStore(RuntimeEnvironment.getApplication(), "xuanjianghui").saveInt("firstshow", 1);
        Intent i = new Intent().putExtra("type", 1).putExtra("id", id);
        detail = Robolectric.buildActivity(XuanJiangHuiDetailsAcitvity.class, i).setup().get();
        // The screen counts as ready only when both the favourite label is enabled and the share
        // row is clickable.
        waitUntil(() -> favourite().isEnabled() && detail.findViewById(R.id.share_lin_xuanjianghui).isClickable());
    }

    private TextView favourite() {
        return detail.findViewById(R.id.right_label);
    }

    @Test // G4-11
    public void showsTheTalk() {
        open("4001");
        assertEquals("远景科技2025校园招聘宣讲会", text(detail, R.id.title_subject));
        // The expected time is the first 16 characters of the stored start time; for a value in
        // the form yyyy-MM-dd HH:mm:ss that drops the seconds.
        assertEquals(server.store().byId("careerTalks", "4001").get("starttime").getAsString().substring(0, 16),
                text(detail, R.id.tvOrganizeTime));
        assertEquals("北京市", text(detail, R.id.tvOrganizeCity));
        assertEquals("百周年纪念讲堂", text(detail, R.id.tvOrganizeAddr));
        assertEquals("远景科技有限公司", text(detail, R.id.tvOrganizeCompany));
        assertEquals("北京大学", text(detail, R.id.tvOrganizeSchool));
        assertEquals("北京市最近宣讲会", text(detail, R.id.tvRecentInfo));
        assertTrue(texts(detail.findViewById(R.id.linLayRecentInfo)).contains("北辰汽车工程师宣讲会|"));
        assertEquals("收藏", favourite().getText().toString());
    }

    @Test // G4-12
    public void collectsAndUncollects() {
        logIn("1001");
        open("4004");
        favourite().performClick();
        waitUntil(() -> "已收藏".equals(favourite().getText().toString()));
        // The toast names the talk that was collected.
        assertTrue(ShadowToast.showedToast("成功收藏该北辰汽车工程师宣讲会"));
        // The count matches on both user and talk, so only this user's collection of talk 4004 is
        // counted.
        assertEquals(1, server.store().count("collections",
                r -> "1001".equals(r.get("userId").getAsString()) && "4004".equals(r.get("targetId").getAsString())));
        // The second tap waits for the label to be enabled again after the first request.
        waitUntil(() -> favourite().isEnabled());
        favourite().performClick();
        waitUntil(() -> "收藏".equals(favourite().getText().toString()));
        // Matching on the talk alone shows that no collection of it is left for any user.
        assertEquals(0, server.store().count("collections", r -> "4004".equals(r.get("targetId").getAsString())));
    }

    @Test // G4-12 login first
    public void collectingAsksToLogIn() {
        open("4004");
        favourite().performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LogonActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The tap only redirects to login; no collection row is written.
        assertEquals(0, server.store().count("collections", r -> "4004".equals(r.get("targetId").getAsString())));
    }

    @Test // G4-13
    public void setsAndCancelsTheSmsReminder() {
        logIn("1001");
        open("4004");
        TextView tip = detail.findViewById(R.id.tips_text_xuanjianghui);
        assertEquals("设置提示", tip.getText().toString());
        detail.findViewById(R.id.tipslin_lin_xuanjianghui).performClick();
        waitUntil(() -> "取消提示".equals(tip.getText().toString()));
        assertEquals(1, server.store().count("reminds", r -> "4004".equals(r.get("campusId").getAsString())));
        detail.findViewById(R.id.tipslin_lin_xuanjianghui).performClick();
        waitUntil(() -> "设置提示".equals(tip.getText().toString()));
        assertEquals(0, server.store().count("reminds", r -> "4004".equals(r.get("campusId").getAsString())));
        detail.finish();
        // After the reminder is set and cancelled, finishing reports result code 1 with remind
        // "0", so the caller sees the final state.
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals("0", shadowOf(detail).getResultIntent().getStringExtra("remind"));
    }

    @Test // G4-13 bound phone first
    public void reminderNeedsABoundPhone() {
        // The test depends on user 1003 having no bound phone, so the reminder tap opens
        // ChangePhoneActivity instead of writing a row.
        logIn("1003");
        open("4004");
        detail.findViewById(R.id.tipslin_lin_xuanjianghui).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertEquals(ChangePhoneActivity.class.getName(),
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(0, server.store().count("reminds", r -> "1003".equals(r.get("userId").getAsString())));
    }

    @Test // G4-14
    public void sharesTheTalk() {
        logIn("1001");
        open("4001");
        // The share row is tapped only after its image is visible, when the share data is in.
        waitUntil(() -> detail.findViewById(R.id.shareli_image_xuanjianghui).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.share_lin_xuanjianghui).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareFriendsActivity.class.getName(), share.getComponent().getClassName());
        // The share text is built from the talk's company and school.
        assertEquals("远景科技有限公司将在北京大学举办宣讲会，我在和工作上看到的，一起去吧！", share.getStringExtra("strShare"));
        // Sharing also stores exactly one share-score row for the user.
        waitUntil(() -> server.store().count("shareScores", r -> "1001".equals(r.get("userId").getAsString())) == 1);
    }

    @Test // G4-15
    public void reportsAnError() {
        open("4001");
        detail.findViewById(R.id.msgerr_image_xuanjianghui).performClick();
        // A logged-out tap opens login for a result instead of the report screen.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertEquals(LogonActivity.class.getName(),
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        logIn("1001");
        // Clearing the queue drops the earlier login Intent, so the next started activity is the
        // one from the logged-in tap.
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.msgerr_image_xuanjianghui).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportErrorMsgActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("4001", report.getStringExtra("id"));
        assertEquals("远景科技2025校园招聘宣讲会", report.getStringExtra("name"));
    }

    /**
     * The list screen under test, set by openMine and read by myList.
     */
    private MyCareerTalkActivity mine;

    private ExpandableListView myList() {
        return mine.findViewById(R.id.elistView_my_career_talk);
    }

    /** User 1002, a gold member who follows 北京大学, opens "my career talks". */
    private void openMine() {
        openMine(2);
    }

    private void openMine(int shown) {
        logIn("1002");
        // The VIP level and the followed school are stored before the screen is built, so its
        // first load already sees them.
        server.store().setVip("1002", "2");
        JsonObject chosen = new JsonObject();
        chosen.addProperty("userId", "1002");
        chosen.addProperty("universityId", "10001");
        server.store().insert("customSchools", chosen);
        mine = Robolectric.buildActivity(MyCareerTalkActivity.class).setup().get();
        // The wait needs exactly the given number of titles, so a page that is too long or too
        // short keeps it waiting.
        waitUntil(() -> titles(myList()).size() == shown);
    }

    @Test // G4-8: the footer's next page starts after the talks shown, however many share a date
    public void loadsTheNextPageOfMyTalks() {
        // Twenty copies of talk 4001 share its start time, which puts 22 talks on the list in all,
        // many with the same date.
        for (int i = 0; i < 20; i++) {
            JsonObject talk = server.store().byId("careerTalks", "4001").deepCopy();
            talk.addProperty("id", server.store().nextId("careerTalks"));
            talk.addProperty("title", "远景科技专场" + i);
            server.store().insert("careerTalks", talk);
        }
        openMine(20);
        ((XExpandableListView) myList()).mFooterView.performClick();
        waitUntil(() -> titles(myList()).size() >= 22);
        // The first page shows 20, so the next page must add just the two others. A page that
        // started again at the shared date would repeat titles, and the set would hold fewer than
        // 22.
        assertEquals(22, new HashSet<String>(titles(myList())).size());
    }

    @Test // G4-8
    public void showsMyCustomisedTalks() {
        openMine();
        assertEquals(asList("远景科技2025校园招聘宣讲会", "北辰汽车工程师宣讲会"), titles(myList()));
        ExpandableListAdapter a = myList().getExpandableListAdapter();
        // performItemClick takes the flat position, which counts group rows, so group 0, child 0
        // is converted instead of passing 0.
        int position = myList().getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        myList().performItemClick(a.getChildView(0, 0, false, null, myList()), position, 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(XuanJiangHuiDetailsAcitvity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("id"));
    }

    private void longPress(int group, int child, String choice) {
        View row = myList().getExpandableListAdapter().getChildView(group, child, false, null, myList());
        myList().getOnItemLongClickListener().onItemLongClick(myList(), row, 1, 0);
        // The long-click listener is called directly instead of through a gesture. The choice
        // "删除本条" picks the negative button, and any other choice picks the positive one.
        JobDialog d = (JobDialog) ShadowDialog.getLatestDialog();
        ("删除本条".equals(choice) ? d.getNegativeButton() : d.getPositiveButton()).performClick();
    }

    @Test // G4-9
    public void deletesOneOrAllOfMyTalks() {
        openMine();
        longPress(0, 0, "删除本条");
        waitUntil(() -> titles(myList()).equals(singletonList("北辰汽车工程师宣讲会")));
        assertTrue(server.calls().contains("gateway /campusTalk/recoDel"));
        longPress(0, 0, "删除全部");
        waitUntil(() -> titles(myList()).isEmpty());
        assertTrue(server.calls().contains("gateway /campusTalk/recoClear"));
        // A new screen loads from the server, so its empty view shows that the clear was stored
        // and was not just removed from the old list.
        MyCareerTalkActivity again = Robolectric.buildActivity(MyCareerTalkActivity.class).setup().get();
        waitUntil(() -> again.findViewById(R.id.ll_partjob_empty).getVisibility() == View.VISIBLE);
    }

    @Test // G4-10
    public void changesMyCustomisation() {
        openMine();
        mine.findViewById(R.id.right_label).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        // The customise screen is checked by its class name string, and it is opened with type
        // "1".
        assertEquals("com.obvalin.innervation.activity.CustomizedActivity", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }
}
