/*
 * Covers the campus job fair screens: the fair list grouped by day, a fair's detail page with the
 * province's next fairs, collecting a fair, and the post-a-job page's outside link. The detail
 * field holds the activity that open built for one fair id, and collectButton looks up its
 * title-bar label on each call. open waits until that label is enabled, which is how the tests
 * know the detail load has finished. Expected times are read from the server store through startOf
 * instead of being fixed, because the fair dates move forward with the current date. The
 * collection tests check the store's collections rows as well as the button label.
 */
package com.obvalin.innervation.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.CampusJobDetailActivity;
import com.obvalin.innervation.activity.JobFairActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.ReleaseJobActivity;
import com.obvalin.innervation.util.PreferenceStore;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CampusFairsTest extends WorkAreaTest {

    /**
     * Set by open and read by collectButton; each test opens at most one detail page.
     */
    private CampusJobDetailActivity detail;

    private CampusJobDetailActivity open(String id) {
        detail = Robolectric.buildActivity(CampusJobDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The collect label stays disabled until the page has loaded, so its being enabled is the
        // ready signal.
        waitUntil(() -> collectButton().isEnabled());
        return detail;
    }

    private TextView collectButton() {
        return detail.findViewById(R.id.right_label);
    }

    /** The fair's start time as the stand-in keeps it. */
    private String startOf(String id) {
        // The value starts with a yyyy-MM-dd date, which the list and detail checks cut out of it.
        return server.store().byId("jobFairs", id).get("starttime").getAsString();
    }

    @Test // G2-24
    public void listsTheFairsByDayAndOpensOne() {
        // The list follows the current city saved in preferences; with this city the data gives
        // exactly one day group.
        new PreferenceStore(RuntimeEnvironment.getApplication(), "sh_innervation").saveString("current_city", "上海市");
        JobFairActivity fairs = Robolectric.buildActivity(JobFairActivity.class).setup().get();
        ExpandableListView list = fairs.findViewById(R.id.lv_campusjobfragment);
        waitUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // the stand-in keeps the fair ahead by whole weeks: the date moves on, the weekday stays
        assertEquals(LocalDate.parse(startOf("4502").substring(0, 10)).format(DateTimeFormatter.ofPattern("yyyy-M-d"))
                + " 周二|", texts(a.getGroupView(0, true, null, list)));
        assertEquals("复旦大学综合招聘会|上海市|复旦大学|09:00|", texts(a.getChildView(0, 0, true, null, list)));
        // performItemClick needs a flat position: getPackedPositionForChild packs group 0 and
        // child 0, and getFlatListPosition maps that packed value to a list index.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent next = shadowOf(fairs).getNextStartedActivity();
        assertEquals(CampusJobDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4502", next.getStringExtra("id"));
    }

    @Test // G2-25
    public void showsTheFairAndTheCitysNextFairs() {
        open("4503");
        // The recent-fairs block fills after a later load, so the test waits until it has some
        // text.
        waitUntil(() -> texts(detail.findViewById(R.id.linLayRecentInfo)).length() > 0);
        assertEquals("华南地区IT专场招聘会", text(detail, R.id.title_subject));
        // The detail shows the start time to the minute, which is the first 16 characters of the
        // stored value.
        assertEquals(startOf("4503").substring(0, 16), text(detail, R.id.tvOrganizeTime));
        assertEquals("广州琶洲会展中心", text(detail, R.id.tvOrganizeAddr));
        assertEquals("广东省最近招聘会", text(detail, R.id.tvRecentInfo));
        assertEquals("广州理工类专场招聘会|", texts(detail.findViewById(R.id.linLayRecentInfo)));
        ((android.view.ViewGroup) detail.findViewById(R.id.linLayRecentInfo)).getChildAt(0).performClick();
        // Tapping a recent fair opens a new detail page for it and closes the current one.
        assertEquals("4504", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
        assertTrue(detail.isFinishing());
    }

    @Test // G2-26
    public void collectsAndUncollectsTheFair() {
        logIn("1001");
        open("4501");
        assertEquals("收藏", collectButton().getText().toString());
        collectButton().performClick();
        waitUntil(() -> "已收藏".equals(collectButton().getText().toString()));
        // The store must hold exactly one collection row linking user 1001 to fair 4501.
        assertEquals(1, count("collections", c -> "1001".equals(s(c, "userId")) && "4501".equals(s(c, "targetId"))));
        collectButton().performClick();
        waitUntil(() -> "收藏".equals(collectButton().getText().toString()));
        // Uncollecting shows a confirmation toast and deletes every collection row for the fair.
        assertTrue(toasted("取消收藏成功"));
        assertEquals(0, count("collections", c -> "4501".equals(s(c, "targetId"))));
    }

    @Test // G2-26: collecting needs a login
    public void collectingLoggedOutAsksToLogIn() {
        // Without logIn, the click goes to LogonActivity and nothing is stored.
        open("4501");
        collectButton().performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LogonActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, count("collections", c -> "4501".equals(s(c, "targetId"))));
    }

    @Test // G2-27
    public void postAJobLinksToTheWebsite() {
        ReleaseJobActivity host = Robolectric.buildActivity(ReleaseJobActivity.class).setup().get();
        // openPage, given the screen's name, starts the page; that intent is then used to build
        // the activity that is checked.
        NotificationDetails.openPage("ReleaseJobActivity", host);
        Intent page = shadowOf(host).getNextStartedActivity();
        ReleaseJobActivity a = Robolectric.buildActivity(ReleaseJobActivity.class, page).setup().get();
        assertEquals("发布职位", text(a, R.id.tvTitle_titlelayout));
        TextView link = a.findViewById(R.id.tvProceed_releasejob);
        Spanned shown = (Spanned) link.getText();
        // The link text carries a URLSpan; calling its onClick directly fires a VIEW intent for
        // the website.
        shown.getSpans(0, shown.length(), URLSpan.class)[0].onClick(link);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://mjob.example/user/login?type=giye", browser.getDataString());
    }
}
