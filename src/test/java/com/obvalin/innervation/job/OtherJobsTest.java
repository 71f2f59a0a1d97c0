/*
 * Covers four job lists reached outside the search screen: a company's other jobs, jobs near the
 * device, similar titles and high-salary jobs. Each test builds its screen with Robolectric and
 * waits through settle for the list's row count. It then taps a row and checks the started
 * intent's target and extras rather than running it. The near-jobs test also accepts a location
 * prompt and narrows the list by distance.
 */
package com.obvalin.innervation.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.HighSalaryNewActivity;
import com.obvalin.innervation.activity.HotJobActivity;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.activity.JobSearchActivity;
import com.obvalin.innervation.activity.MaybeJobActivity;
import com.obvalin.innervation.activity.NearWorkActivity;
import com.obvalin.innervation.model.JobSearchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest extends JobAreaTest {

    // G2-17 the company's other jobs, from the job details' company tab
    @Test
    public void companysOtherJobs() {
        Intent details = new Intent(RuntimeEnvironment.getApplication(), JobDetailsActivity.class).putExtra("jobId", "3001");
        JobDetailsActivity d = Robolectric.buildActivity(JobDetailsActivity.class, details).setup().get();
        // The clicks wait until the company header is enabled. Then the company tab's other-jobs
        // entry starts HotJobActivity.
        settle(() -> d.findViewById(R.id.linLayCompanyTitle).isEnabled());
        d.findViewById(R.id.linLayCompanyTitle).performClick();
        d.findViewById(R.id.other_job_layout).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(HotJobActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is fed into a new HotJobActivity, so the other-jobs screen gets
        // exactly the extras the details screen sent.
        HotJobActivity a = Robolectric.buildActivity(HotJobActivity.class, next).setup().get();
        ListView list = (ListView) a.findViewById(R.id.xListview_hot_job);
        settle(() -> count(list) == 3);
        // The title puts the company name in parentheses after 其他职位.
        assertEquals("其他职位(远景科技有限公司)", text(a.findViewById(R.id.title_subject)));
        tap(list, 0);
        // Row 0 of the company's list carries job id 3013, not the 3001 whose details were open.
        assertEquals("3013", shadowOf(a).getNextStartedActivity().getStringExtra("jobId"));
    }

    // G2-18 jobs near the device, after the location prompt; a smaller distance narrows them
    @Test
    public void jobsNearMe() {
        System.setProperty("innervation.location", "30.52,114.31,湖北省,武汉市");
        // Uses the same four-field location property as JobSearchTest.fillsAreaFromLocation, set
        // before the screen starts.
        NearWorkActivity a = start(NearWorkActivity.class, null, R.id.llConditionLayout_near_work).get();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the prompt lets the list load. It also records "yes" under "permession_key" in
        // "sh_innervation", which is checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ListView list = (ListView) a.findViewById(R.id.xListview_near_work);
        settle(() -> count(list) == 2);
        // Each row shows its distance in kilometres with two decimals.
        assertTrue(texts(row(list, 0)).contains("前端开发工程师") && texts(row(list, 0)).contains("1.11千米"));
        assertEquals("yes", a.getSharedPreferences("sh_innervation", 0).getString("permession_key", ""));
        a.findViewById(R.id.rlArea_job_search_condition_layout).performClick();
        // Row 1 of the distance popup is 3KM以内, which narrows the two nearby jobs to one.
        tap((ListView) popup().findViewById(R.id.lvLeft_job_searchcondition_view01), 1); // 3KM以内
        settle(() -> count(list) == 1);
    }

    // G2-19 similar job titles; one searches that title
    @Test
    public void similarTitles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaybeJobActivity.class).putExtra("job_name", "开发工程师");
        MaybeJobActivity a = Robolectric.buildActivity(MaybeJobActivity.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(R.id.other_maybe_job_listview);
        settle(() -> count(list) == 3);
        // A row shows the title together with its approximate result count.
        assertTrue(texts(row(list, 0)).contains("Java开发工程师") && texts(row(list, 0)).contains("约1结果"));
        tap(list, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JobSearchActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a parcelled JobSearchInfo, the same shape JobSearchTest.searchFor builds,
        // so the search screen searches the tapped title.
        assertEquals("Java开发工程师", ((JobSearchInfo) next.getParcelableExtra("searchInfo")).searchname);
    }

    // G2-20 today's high-salary jobs
    @Test
    public void highSalaryJobs() {
        HighSalaryNewActivity a = Robolectric.buildActivity(HighSalaryNewActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.xlvHighSalary);
        // Built with no intent, the screen lists seven jobs. Row 0 opens details for job 3001.
        settle(() -> count(list) == 7);
        assertTrue(texts(row(list, 0)).contains("远景科技有限公司"));
        tap(list, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("jobId"));
    }
}
