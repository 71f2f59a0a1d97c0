/*
 * Drives the Home tab against the test server: search, the banner pager, the job previews, the
 * column tiles, the salary and review showcases, the gold membership gate, and sharing results.
 * Tests build the main screen with the inherited home and start helpers, click views or rows, and
 * use opened to check which screen was started and with what extras. Some checks read or set
 * shared static state such as HomeFragment.userInfo. One test reads a private field by reflection
 * to get the key of the picture code the server issued.
 */
package com.obvalin.innervation.home;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.AdvActivity;
import com.obvalin.innervation.activity.ArticleListActivity;
import com.obvalin.innervation.activity.CareerTalkActivity;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.activity.CustomizedSchoolActivity;
import com.obvalin.innervation.activity.HighSalaryNewActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.activity.JobFairActivity;
import com.obvalin.innervation.activity.MembershipDescribeActivity;
import com.obvalin.innervation.activity.NearWorkActivity;
import com.obvalin.innervation.activity.JobSearchActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.MyCareerTalkActivity;
import com.obvalin.innervation.activity.RecommendJobActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.MyFollowItemObject;
import com.obvalin.innervation.model.RssPreview;
import com.obvalin.innervation.view.MemberVerificationView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The Home tab: search, banners, recommended jobs, column tiles, showcases, my career talks, gold, sharing. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends HomeAreaTest {

    /**
     * All tab content sits under this container, which tap searches.
     */
    private static View content(Activity h) {
        return h.findViewById(R.id.llContent_home_page);
    }

    private static ListView previews(Activity h) {
        ListView list = h.findViewById(R.id.preview_list);
        // The previews load after the screen starts, so callers get the list only once its adapter
        // holds items.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test // G1-11
    public void theSearchBoxOpensJobSearch() {
        HomePageActicvity h = home();
        tap(content(h), "搜索职位、公司");
        opened(h, JobSearchActivity.class);
    }

    @Test // G1-12
    public void bannersShowTurnEveryFiveSecondsAndOpenTheirColumn() {
        HomePageActicvity h = home();
        TextView title = h.findViewById(R.id.tvAdvTitle_homefragment_pic_adv);
        // Waits until the first banner's title, loaded from the server, is shown.
        waitUntil(() -> "秋季校园招聘开启".contentEquals(title.getText()));
        ViewPager pager = h.findViewById(R.id.viewPager_homefragment_pic_adv);
        assertEquals(3, pager.getAdapter().getCount());
        // Advancing the main looper's clock by five seconds runs the banner's timed switch once,
        // moving it to the second title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("双选会日程", title.getText().toString());
        pager.setCurrentItem(0);
        pager.getChildAt(0).performClick();
        // The first banner's column is the career talk screen.
        opened(h, CareerTalkActivity.class);
    }

    @Test // G1-13
    public void guestsSeeHighSalaryJobsAndOpenOneOrTheList() {
        HomePageActicvity h = home();
        ListView list = previews(h);
        assertEquals(4, list.getAdapter().getCount());
        RssPreview first = (RssPreview) list.getAdapter().getItem(0);
        // For a guest the previews are high-salary jobs: the first item's job record in the store
        // has highSalary set.
        assertTrue(b(server.store().byId("jobs", first.targetId), "highSalary"));
        // A null view is enough here; position and id 0 select the first preview.
        list.performItemClick(null, 0, 0);
        assertEquals(first.targetId, opened(h, JobDetailsActivity.class).getStringExtra("jobId"));
        h.findViewById(R.id.pre_more).performClick();
        opened(h, HighSalaryNewActivity.class);
    }

    @Test // G1-13
    public void aUserSeesJobsRecommendedForHimAndTheirList() {
        logIn("1001");
        HomePageActicvity h = home();
        ListView list = previews(h);
        RssPreview first = (RssPreview) list.getAdapter().getItem(0);
        // For user 1001 the first preview is a job whose store record has this city code, not the
        // guest's high-salary list.
        assertEquals("1100000000", s(server.store().byId("jobs", first.targetId), "citycode"));
        h.findViewById(R.id.pre_more).performClick();
        opened(h, RecommendJobActivity.class);
    }

    @Test // G1-14
    public void tilesShowUnreadCountsAndOpeningOneMarksThemRead() {
        logIn("1001");
        HomePageActicvity h = home();
        AdapterView<?> grid = h.findViewById(R.id.gvMyFollow_homefragment);
        // The first tile's unread count comes from the server; waiting on it proves the counts
        // have loaded.
        waitUntil(() -> "2".equals(((MyFollowItemObject) grid.getAdapter().getItem(0)).msgCnt));
        assertEquals("宣讲会", ((MyFollowItemObject) grid.getAdapter().getItem(0)).typeName);
        grid.performItemClick(null, 0, 0);
        opened(h, CareerTalkActivity.class);
        AdapterView<?> extra = extraTiles(h);
        MyFollowItemObject daily = (MyFollowItemObject) extra.getAdapter().getItem(1);
        assertEquals("每日精彩", daily.typeName);
        assertEquals("1", daily.msgCnt);
        extra.performItemClick(null, 1, 1);
        // The second extra tile starts the article list with type 9 as an int extra.
        assertEquals(9, opened(h, ArticleListActivity.class).getIntExtra("type", 0));
        // The tile object read before the click now shows 0, and the store holds no unread type 8
        // messages.
        assertEquals("0", daily.msgCnt);
        assertEquals(0, server.store().count("columnMessages", m -> "8".equals(s(m, "type")) && !b(m, "read")));
    }

    @Test // G1-14
    public void eachTileOpensItsColumn() {
        HomePageActicvity h = home();
        AdapterView<?> grid = h.findViewById(R.id.gvMyFollow_homefragment);
        // Main tiles in grid order; the third and fourth both open the generic web screen.
        Class<?>[] main = {CareerTalkActivity.class, JobFairActivity.class, AdvActivity.class, AdvActivity.class};
        for (int i = 0; i < main.length; i++) {
            grid.performItemClick(null, i, i);
            opened(h, main[i]);
        }
        AdapterView<?> extra = extraTiles(h);
        // Extra tiles in order; as a guest the third, my career talks, opens the login screen.
        Class<?>[] more = {NearWorkActivity.class, ArticleListActivity.class, LogonActivity.class,
                RecommendJobActivity.class, MembershipDescribeActivity.class};
        // Pins the number of extra tiles, so adding or removing one fails here rather than in the
        // loop.
        assertEquals(more.length, extra.getAdapter().getCount());
        for (int i = 0; i < more.length; i++) {
            extra.performItemClick(null, i, i);
            opened(h, more[i]);
        }
    }

    /** The extra tiles, shown ("更多"). */
    private static AdapterView<?> extraTiles(HomePageActicvity h) {
        AdapterView<?> extra = h.findViewById(R.id.follow_grid_extra);
        if (!extra.isShown()) {
            // The extra grid starts hidden; the more button is clicked only while it is hidden, so
            // repeated calls do not click it again.
            h.findViewById(R.id.show_extra_grid).performClick();
        }
        assertTrue(extra.isShown());
        return extra;
    }

    @Test // G1-15
    public void salaryAndReviewShowcasesSwitchCompaniesAndOpenTheirPages() {
        HomePageActicvity h = home();
        HorizontalScrollView logos = h.findViewById(R.id.company_salary_logo_bar);
        // Logos are added once the showcase data arrives.
        waitUntil(() -> logos.getChildCount() > 0);
        View table = h.findViewById(R.id.tabLayoutDetail_company_salary_view);
        // texts joins the shown texts with a bar, so a job title and its average salary appear
        // side by side.
        assertTrue(texts(table).contains("算法工程师|均￥：28000元/月"));
        ((LinearLayout) logos.getChildAt(0)).getChildAt(1).findViewById(R.id.ivImg_ent_salary_comment_image_layoutitem).performClick();
        // After tapping the second company's logo, the table shows that company's jobs.
        assertTrue(texts(table).contains("管理培训生"));
        // The table opens the salary detail page of the shown company in the generic web screen.
        table.performClick();
        assertEquals("http://203.0.113.10/salary/SalaryDetail?id=2002", opened(h, AdvActivity.class).getStringExtra("advUrl"));
        h.findViewById(R.id.company_comment_more).performClick();
        assertEquals("http://203.0.113.10/salary/commentIndex", opened(h, AdvActivity.class).getStringExtra("advUrl"));
        View reviews = h.findViewById(R.id.llCommentDetail_company_coment_view);
        // Reviews fill in on their own, so the test waits for a known review before clicking.
        waitUntil(() -> texts(reviews).contains("技术氛围好，导师认真"));
        reviews.performClick();
        assertEquals("http://203.0.113.10/salary/CommentsDetail?id=2001", opened(h, AdvActivity.class).getStringExtra("advUrl"));
    }

    /** Opens the tile "我的宣讲会" (among the extra tiles). */
    private static void myCareerTalks(HomePageActicvity h) {
        // Position 2 among the extra tiles is my career talks.
        extraTiles(h).performItemClick(null, 2, 2);
    }

    @Test // G1-16
    public void myCareerTalksNeedLoginThenGoldMembership() {
        HomePageActicvity guest = home();
        myCareerTalks(guest);
        opened(guest, LogonActivity.class);

        logIn("1001");
        // A fresh screen after logIn makes the tile check the logged-in user.
        HomePageActicvity h = start(HomePageActicvity.class);
        myCareerTalks(h);
        // Logged in without gold, the tile shows an upgrade dialog with the price instead of
        // starting a screen.
        waitUntil(() -> upgradeDialog() != null);
        assertTrue(texts(upgradeDialog().getWindow().getDecorView()).contains("2元/月"));

        server.store().setVip("1001", "2");
        // Gold is set both in the store and in the static userInfo the fragment reads, so the next
        // screen sees vip 2.
        HomeFragment.userInfo.vip = "2";
        h = start(HomePageActicvity.class);
        myCareerTalks(h);
        // A gold user with no chosen school is sent to pick one.
        opened(h, CustomizedSchoolActivity.class);
        JsonObject chosen = new JsonObject();
        chosen.addProperty("userId", "1001");
        chosen.addProperty("universityId", "10001");
        // Once a custom school record exists for the user, the tile opens the user's own career
        // talks.
        server.store().insert("customSchools", chosen);
        h = start(HomePageActicvity.class);
        myCareerTalks(h);
        opened(h, MyCareerTalkActivity.class);
    }

    private static Dialog upgradeDialog() {
        // Finds the showing dialog by a view it contains, since its class is not checked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.delivery_dialog_upgrade) != null) {
                return d;
            }
        }
        return null;
    }

    private static Dialog verificationDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.frame_member_clickTv) != null) {
                return d;
            }
        }
        return null;
    }

    @Test // G1-17
    public void buyingGoldChecksTheCodesAndStaysUnpaid() throws Exception {
        logIn("1001");
        HomePageActicvity h = home();
        // The phone number reaches the static userInfo from the server; the verification dialog
        // prefills it from there.
        waitUntil(() -> "13800138000".equals(HomeFragment.userInfo.getLinkPhone()));
        myCareerTalks(h);
        waitUntil(() -> upgradeDialog() != null);
        upgradeDialog().findViewById(R.id.delivery_dialog_upgrade).performClick();
        Dialog d = verificationDialog();
        EditText phone = d.findViewById(R.id.frame_member_phoneEdt);
        assertEquals("13800138000", phone.getText().toString());
        // Requesting the SMS code makes the store keep a code for this phone, which the wait polls
        // for.
        d.findViewById(R.id.frame_member_msgBtn).performClick();
        waitUntil(() -> server.store().lastSmsCode("13800138000") != null);
        Field view = HomeFragment.class.getDeclaredField("guideDialog");
        view.setAccessible(true);
        Field key = MemberVerificationView.class.getDeclaredField("pickKey");
        key.setAccessible(true);
        // The picture code's key is kept in a private field of the fragment's verification view,
        // so it is read by reflection to ask the store for the matching code.
        String picKey = (String) key.get(view.get(h.homeFragment));
        ((EditText) d.findViewById(R.id.frame_member_msgEdt)).setText(server.store().lastSmsCode("13800138000"));
        ((EditText) d.findViewById(R.id.frame_member_image_codeEdt)).setText("0000");
        // The first submit has a right SMS code and a wrong picture code, and has to be rejected.
        d.findViewById(R.id.frame_member_clickTv).performClick();
        waitUntil(() -> "图片验证码错误".equals(lastToast()));
        ((EditText) d.findViewById(R.id.frame_member_image_codeEdt)).setText(server.store().picCode(picKey));
        // The second submit has the issued picture code and reaches the payment step, which stays
        // unpaid.
        d.findViewById(R.id.frame_member_clickTv).performClick();
        waitUntil(() -> "金领会员需付费开通，未完成支付，会员等级未变".equals(lastToast()));
        // Neither the store nor the local userInfo shows the gold level.
        assertEquals("0", s(server.store().user("1001"), "vip"));
        assertFalse("2".equals(HomeFragment.userInfo.vip));
    }

    @Test // G1-18
    public void aBoundUserConfirmsTheBindingAndAnUnboundOneSharesTheInvite() {
        logIn("1001");
        HomePageActicvity h = home();
        // Results are fed straight into the fragment: request code 2 with RESULT_OK opens the
        // change-phone screen for user 1001.
        h.homeFragment.onActivityResult(2, Activity.RESULT_OK, null);
        opened(h, ChangePhoneActivity.class);
        // Request code 3 with result code 5 opens sharing with the invite type.
        h.homeFragment.onActivityResult(3, 5, null);
        Intent share = opened(h, ShareFriendsActivity.class);
        assertEquals("type_invite_friends", share.getStringExtra("shareType"));

        logIn("1003");
        HomePageActicvity u = start(HomePageActicvity.class);
        u.homeFragment.onActivityResult(2, Activity.RESULT_OK, null);
        // For user 1003 the same request code 2 result opens sharing, with the title checked here,
        // instead of the change-phone screen.
        assertEquals("分享给好友", opened(u, ShareFriendsActivity.class).getStringExtra("title"));
    }
}
