/*
 * Robolectric tests of the enterprise screens. They cover the list of well-paying enterprises with
 * its industry tabs, following and unfollowing an enterprise, an enterprise's home page with its
 * article columns, the company details page, and the list of followed enterprises. The server's
 * store is checked through count and follows, so each action is verified both on screen and in the
 * stored data.
 */
package com.obvalin.innervation.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ArticleListActivity;
import com.obvalin.innervation.activity.CompanyDetailsActivity;
import com.obvalin.innervation.activity.EnterpriseHomeActivity;
import com.obvalin.innervation.activity.EnterpriseListActivity;
import com.obvalin.innervation.activity.MyRssActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.ReleaseJobActivity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.view.JobDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterprisesTest extends WorkAreaTest {

    /**
     * True when the follows table holds exactly one record pairing this user with this enterprise.
     * Zero records and duplicate records both give false.
     */
    private boolean follows(String userId, String entId) {
        return count("follows", f -> userId.equals(s(f, "userId")) && entId.equals(s(f, "entId"))) == 1;
    }

    /**
     * Starts the list the way the in-app router does. openPage is given the name of the page and a
     * host activity, and the intent the host starts is replayed into EnterpriseListActivity, so
     * the list gets whatever extras the router sets. Six enterprises are expected before the
     * method returns.
     */
    private EnterpriseListActivity openFamous() {
        logIn("1001");
        ReleaseJobActivity host = Robolectric.buildActivity(ReleaseJobActivity.class).setup().get();
        NotificationDetails.openPage("EnterpriseListActivity", host);
        EnterpriseListActivity a = Robolectric.buildActivity(EnterpriseListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitUntil(() -> adapterOf((ListView) a.findViewById(R.id.enterprise_listview)).getCount() == 6);
        return a;
    }

    @Test // G2-37
    public void famousEnterprisesByIndustry() {
        EnterpriseListActivity a = openFamous();
        ListView list = a.findViewById(R.id.enterprise_listview);
        assertEquals("高薪名企", text(a, R.id.tvTitle_titlelayout));
        a.findViewById(R.id.add_btn).performClick();
        // The tab grid is filled by the add button's click, so it is looked up only after that
        // click.
        GridView all = a.findViewById(R.id.all_tabs);
        tapRow(all, "IT科技");
        ViewGroup tabs = a.findViewById(R.id.navi_bar);
        // "不限" always comes first, followed by the chosen industry.
        assertEquals("不限|IT科技|", texts(tabs));
        tabs.getChildAt(1).performClick();
        waitUntil(() -> adapterOf(list).getCount() == 2);
        assertTrue(rows(list), rows(list).startsWith("[远景科技有限公司|"));
        assertTrue(rows(list).contains("[星辰互娱|"));
        // The list waits until five industry entries are stored in preferences before choosing
        // more tabs.
        waitUntil(() -> prefs("industrylist").getAll().size() == 5);
        tapRow(all, "金融");
        tapRow(all, "机械");
        // After IT科技, 金融 and 机械 have been chosen in that order, the bar is expected to read 不限,
        // 机械, IT科技, 金融.
        assertEquals("不限|机械|IT科技|金融|", texts(tabs));
    }

    @Test // G2-37: only for logged-in users
    public void famousEnterprisesNeedALogin() {
        // No logIn call is made, and the @Before method in WorkAreaTest has emptied the current
        // user id. The activity therefore finishes straight away and shows a toast.
        EnterpriseListActivity a = Robolectric.buildActivity(EnterpriseListActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertTrue(toasted("亲，你还未登陆！"));
    }

    @Test // G2-38
    public void followsFromTheListAndUnfollowsAtHome() {
        EnterpriseListActivity a = openFamous();
        ListView list = a.findViewById(R.id.enterprise_listview);
        // Clicks the follow button inside the row's view rather than the row itself, so no item
        // click fires.
        rowView(list, "星辰互娱").findViewById(R.id.btn_subscribe).performClick();
        waitUntil(() -> follows("1001", "2003"));

        EnterpriseHomeActivity home = Robolectric.buildActivity(EnterpriseHomeActivity.class,
                new Intent().putExtra("entId", "2003")).setup().get();
        waitUntil(() -> "已关注".equals(text(home, R.id.btnFollow_enterprise_home)));
        home.findViewById(R.id.btnFollow_enterprise_home).performClick();
        assertTrue(dialogShows("确定要取消关注星辰互娱吗？"));
        ((JobDialog) dialog()).getPositiveButton().performClick();
        waitUntil(() -> "+关注".equals(text(home, R.id.btnFollow_enterprise_home)));
        assertTrue(toasted("取消关注成功"));
        // The filter checks only the enterprise id, so it proves that no user still follows
        // enterprise 2003.
        assertEquals(0, count("follows", f -> "2003".equals(s(f, "entId"))));
    }

    @Test // G2-39
    public void enterpriseHomeShowsItsColumnsUnread() {
        logIn("1001");
        EnterpriseHomeActivity home = Robolectric.buildActivity(EnterpriseHomeActivity.class,
                new Intent().putExtra("entId", "2001")).setup().get();
        waitUntil(() -> texts(home.findViewById(R.id.llMsg_enterprise_home)).length() > 0);
        assertEquals("远景科技有限公司", text(home, R.id.title_subject));
        assertTrue(text(home, R.id.tvIntro_enterprise_home).startsWith("远景科技专注企业软件"));
        // Each column label carries its message count, and the pictures column shows none.
        assertEquals("企业风采(2)|企业攻略(1)|企业图集|", texts(home.findViewById(R.id.llMsg_enterprise_home)));
        ((ViewGroup) home.findViewById(R.id.llMsg_enterprise_home)).getChildAt(0).performClick();
        Intent column = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("2001", column.getStringExtra("id"));
        // Tapping the first column, 企业风采, opens the article list with column type 1.
        assertEquals(1, column.getIntExtra("type", 0));
        // Opening the column is expected to mark both of its messages (type 4, subtype 1) as read
        // in the store.
        waitUntil(() -> count("columnMessages", m -> "4".equals(s(m, "type")) && "1".equals(s(m, "subType"))
                && "true".equals(s(m, "read"))) == 2);
    }

    @Test // G2-40
    public void companyDetails() {
        // No login is needed for the company details page.
        CompanyDetailsActivity a = Robolectric.buildActivity(CompanyDetailsActivity.class,
                new Intent().putExtra("companyId", "2001")).setup().get();
        waitUntil(() -> "远景科技有限公司".equals(text(a, R.id.tvCompany_companydetails)));
        assertEquals("民营企业", text(a, R.id.tvProperty_companydetails));
        assertEquals("互联网", text(a, R.id.tvTrade_companydetails));
        assertEquals("500-999人", text(a, R.id.tvSize_companydetails));
        assertEquals("北京市海淀区中关村大街1号", text(a, R.id.tvAddress_companydetails));
    }

    @Test // G2-41
    public void myFollowedEnterprisesAndCancelOne() {
        logIn("1001");
        MyRssActivity a = Robolectric.buildActivity(MyRssActivity.class).setup().get();
        ListView list = a.findViewById(R.id.myrss_list);
        waitUntil(() -> adapterOf(list).getCount() == 2);
        // The count of followed enterprises held in HomeFragment.userOperation matches the two
        // rows loaded.
        assertEquals("2", HomeFragment.userOperation.attentionEnt);
        assertTrue(rows(list), rows(list).startsWith("[蓝海银行|"));
        rowView(list, "蓝海银行").findViewById(R.id.is_rss).performClick();
        assertTrue(dialogShows("您将取消关注\"蓝海银行\""));
        ((JobDialog) dialog()).getPositiveButton().performClick();
        waitUntil(() -> adapterOf(list).getCount() == 1);
        assertEquals(0, count("follows", f -> "2002".equals(s(f, "entId"))));
        // After one of the two follows is cancelled, the list stays visible with the remaining
        // row.
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
