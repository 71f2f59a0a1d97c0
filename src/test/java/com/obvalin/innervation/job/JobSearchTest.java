/*
 * Drives the job search screen through its user paths under Robolectric: keyword and filter
 * searches, an area filled from the location, hot keywords, featured jobs, typed suggestions, the
 * job-function picker and batch delivery. Each test starts the screen in one of two ways. open
 * passes no intent, while searchFor passes a searchInfo extra carrying a keyword. The test then
 * clicks views or popup rows and waits through settle for the list or the next started activity
 * before asserting. choose ties a condition view to its popup list, so the filter tests depend on
 * that popup's row order. Screens that get started are only checked as intents and are never run.
 */
package com.obvalin.innervation.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BatchDeliveryResumeActivity;
import com.obvalin.innervation.activity.FunctionActivity;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.activity.JobSearchActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.model.FunctionInfo;
import com.obvalin.innervation.model.JobSearchInfo;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobSearchTest extends JobAreaTest {

    /** The search screen as the home search box opens it (search mode, hot keys and top jobs). */
    private JobSearchActivity open() {
        // With a null intent the screen gets no searchInfo extra, so unlike searchFor it starts
        // without a keyword.
        return start(JobSearchActivity.class, null, R.id.etSearch_job_search).get();
    }

    /** The search screen as a similar-job row opens it: it searches the keyword at once. */
    private JobSearchActivity searchFor(String keyword) {
        JobSearchInfo info = new JobSearchInfo();
        // searchname is set after RestoreDefultSet, so the keyword is the last write on the
        // object. The same "searchInfo" extra is what MaybeJobActivity sends when a similar title
        // is tapped (see OtherJobsTest.similarTitles).
        info.RestoreDefultSet();
        info.searchname = keyword;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobSearchActivity.class).putExtra("searchInfo", info);
        return start(JobSearchActivity.class, intent, R.id.etSearch_job_search).get();
    }

    private static XListView list(Activity a) {
        // Cast to XListView; callers hand the result to count, row and texts, which take it as a
        // ListView.
        return (XListView) a.findViewById(R.id.xListview_job_search);
    }

    /** Picks the row of a condition's popup (1 area, 2 nature, 3 work mode, 4 sort …). */
    private static void choose(Activity a, int condition, int item) {
        // Clicking the condition view opens its popup, and the row is then tapped in the popup's
        // left list. item is therefore a zero-based position there: for work mode, 0 is 不限 and 2
        // is 兼职, as the tests use them.
        a.findViewById(condition).performClick();
        tap((ListView) popup().findViewById(R.id.lvLeft_job_searchcondition_view01), item);
    }

    // G2-1 search by keyword, then narrow by work mode
    @Test
    public void searchesByKeywordAndFilter() {
        JobSearchActivity a = searchFor("开发");
        // The keyword yields four jobs, and the first row is read only after the count settles, so
        // the row exists.
        settle(() -> count(list(a)) == 4);
        assertTrue(texts(row(list(a), 0)).contains("前端开发工程师"));
        // Row 2 of the work-mode popup narrows the same keyword search from four rows to one, and
        // the condition bar then shows the chosen label.
        choose(a, R.id.rlQz_job_search_condition_layout, 2); // 兼职
        settle(() -> count(list(a)) == 1);
        assertTrue(texts(row(list(a), 0)).contains("服务端开发实习生"));
        assertEquals("兼职", text(a.findViewById(R.id.tvQzValue_job_search_condition_layout)));
    }

    // G2-2 the area filter comes from the device's location
    @Test
    public void fillsAreaFromLocation() {
        // The property holds four comma-separated fields: two numbers, then province and city. It
        // is set before open() so it is in place when the screen starts.
        System.setProperty("innervation.location", "30.52,114.31,湖北省,武汉市");
        JobSearchActivity a = open();
        TextView area = (TextView) a.findViewById(R.id.tvAreaValue_job_search_condition_layout);
        // contentEquals compares the CharSequence from getText directly. The area label takes the
        // province field, not the city.
        settle(() -> "湖北省".contentEquals(area.getText()));
        // Choosing 不限 in work mode leaves the located area applied, so the list settles at that
        // city's two jobs.
        choose(a, R.id.rlQz_job_search_condition_layout, 0); // 不限
        settle(() -> count(list(a)) == 2);
        assertTrue(texts(row(list(a), 0)).contains("前端开发工程师")); // the two jobs in 武汉
        assertTrue(texts(row(list(a), 1)).contains("销售代表"));
    }

    // G2-3 a hot keyword searches
    @Test
    public void hotKeySearches() {
        JobSearchActivity a = open();
        ViewGroup keys = (ViewGroup) a.findViewById(R.id.job_search_frag_flowgroup);
        // Six keys are expected. Each child is a group whose first child is the clickable label,
        // hence the cast and the second getChildAt(0).
        settle(() -> keys.getChildCount() == 6);
        ViewGroup first = (ViewGroup) keys.getChildAt(0);
        assertEquals("Java", text(first.getChildAt(0)));
        first.getChildAt(0).performClick();
        settle(() -> count(list(a)) == 1);
        assertTrue(texts(row(list(a), 0)).contains("Java开发工程师"));
    }

    // G2-4 the featured jobs open their details
    @Test
    public void topJobsOpenDetails() {
        JobSearchActivity a = open();
        LinearLayout top = (LinearLayout) a.findViewById(R.id.job_search_frag_lin_topjob);
        // There are three featured rows, and row 1 is the Java job. Its click starts
        // JobDetailsActivity with that job's id as "jobId".
        settle(() -> top.getChildCount() == 3);
        assertTrue(texts(top.getChildAt(1)).contains("Java开发工程师"));
        top.getChildAt(1).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        settle(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("jobId"));
    }

    // G2-5 suggestions while typing; the chosen one searches and goes into the history
    @Test
    public void suggestionSearchesAndIsRemembered() {
        JobSearchActivity a = open();
        // Typing is held back until the hot keys have loaded.
        settle(() -> ((ViewGroup) a.findViewById(R.id.job_search_frag_flowgroup)).getChildCount() > 0);
        ((EditText) a.findViewById(R.id.etSearch_job_search)).setText("开发");
        // Suggestions appear in a popup. Both its visibility and four rows are required before row
        // 1 is read.
        settle(() -> showing(R.id.keyconnect_listview_show) && count((ListView) popup().findViewById(R.id.keyconnect_listview_show)) == 4);
        ListView keys = (ListView) popup().findViewById(R.id.keyconnect_listview_show);
        assertTrue(texts(row(keys, 1)).contains("Android开发工程师"));
        row(keys, 1).performClick();
        settle(() -> count(list(a)) == 1);
        assertTrue(texts(row(list(a), 0)).contains("Android开发工程师"));
        // The history stores each chosen keyword followed by a comma, so one search gives the
        // title plus a trailing ",", under "storykeynouser" in "jobsearchstorykey".
        assertEquals("Android开发工程师,", a.getSharedPreferences("jobsearchstorykey", 0).getString("storykeynouser", ""));
    }

    // G2-6 the job-function filter (chosen in FunctionActivity, at most 5)
    @Test
    public void functionFilterSearches() {
        // An empty keyword still lists jobs, which gives the function filter a non-empty list to
        // narrow.
        JobSearchActivity a = searchFor("");
        settle(() -> count(list(a)) > 0);
        a.findViewById(R.id.rlFc_job_search_condition_layout).performClick();
        View content = popup();
        // Row 1 of the function list (销售) starts FunctionActivity with parent id "02". The picker
        // itself is never run.
        tap((ListView) content.findViewById(R.id.jobsearchfunction_listview_lv), 1); // 销售
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("02", picker.getStringExtra("parentid"));
        FunctionInfo sales = new FunctionInfo();
        sales.functionId = "0201";
        sales.functionName = "销售业务";
        ArrayList<FunctionInfo> chosen = new ArrayList<FunctionInfo>();
        chosen.add(sales);
        // Its result is fed back directly: RESULT_OK with a one-item "resultdata" list, which the
        // popup's tip counts against its limit of five.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("resultdata", chosen));
        assertEquals("已选职能1/5项（最多选5项）", text(content.findViewById(R.id.jobsearchfunction_text_tips)));
        // The OK button applies the chosen function. The list then settles at three rows, and the
        // bar shows how many items were chosen.
        content.findViewById(R.id.jobsearchfunction_text_ok).performClick();
        settle(() -> count(list(a)) == 3);
        assertEquals("已选1项", text(a.findViewById(R.id.tvFcValue_job_search_condition_layout)));
        assertTrue(texts(list(a)).contains("市场专员"));
    }

    // G2-7 batch delivery of the listed jobs (login first)
    @Test
    public void batchDeliveryStartsAfterLogin() {
        JobSearchActivity a = searchFor("开发");
        settle(() -> count(list(a)) == 4);
        // Without a login, the batch button starts LogonActivity instead of delivery.
        a.findViewById(R.id.job_search_button_pltd).performClick();
        settle(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LogonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        logIn("1001");
        // After logIn the same click starts delivery at once, so the intent is read with no
        // settle.
        a.findViewById(R.id.job_search_button_pltd).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BatchDeliveryResumeActivity.class.getName(), next.getComponent().getClassName());
        // "allId" joins the four listed jobs' ids with commas and, unlike the search history, has
        // no trailing comma.
        assertEquals("3013,3001,3002,3006", next.getStringExtra("allId"));
    }
}
