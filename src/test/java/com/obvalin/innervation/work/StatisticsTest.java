/*
 * Robolectric tests of the graduate statistics screen, which shows where students of the user's
 * major and school went: jobs, industries, companies, going abroad and further study. open logs
 * in, writes a computer-science profile into HomeFragment.userInfo, and reaches the screen through
 * the router so that it receives the router's extras. Each section is read as the joined texts of
 * its view.
 */
package com.obvalin.innervation.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.JobStatisticsActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.ReleaseJobActivity;
import com.obvalin.innervation.activity.SkillActivity;
import com.obvalin.innervation.fragment.HomeFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends WorkAreaTest {

    private JobStatisticsActivity a;

    /** Opened from a server link, as the in-app router does, for a logged-in computer-science graduate. */
    private void open() {
        // The profile fields are set after logIn, so the values the screen reads are the ones
        // written below.
        logIn("1001");
        HomeFragment.userInfo.majorcode = "080901";
        HomeFragment.userInfo.majorname = "计算机科学与技术";
        HomeFragment.userInfo.edubackground = "7";
        HomeFragment.userInfo.edubackgroundname = "本科";
        HomeFragment.userInfo.universityid = "10001";
        HomeFragment.userInfo.universityname = "北京大学";
        ReleaseJobActivity host = Robolectric.buildActivity(ReleaseJobActivity.class).setup().get();
        NotificationDetails.openPage("JobStatisticsActivity", host);
        // The intent the host starts is replayed into JobStatisticsActivity, which then gets the
        // extras that openPage puts on it.
        a = Robolectric.buildActivity(JobStatisticsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Joins every text in the section with "|", for example "在什么行业|1、IT科技|2、金融|".
     */
    private String section(int id) {
        return texts(a.findViewById(id));
    }

    @Test // G2-35
    public void showsWhereTheAlumniWent() {
        open();
        // The header joins education, university and major with spaces, in that order.
        assertEquals("本科 北京大学 计算机科学与技术", text(a, R.id.tvMajor_jobstatisics));
        // The going-abroad section is used as the sign that the statistics have loaded, before the
        // other sections are checked.
        waitUntil(() -> section(R.id.llGoAbroad_jobstatisics).contains("美国"));
        assertEquals("做什么工作|1、Java开发工程师|2、测试工程师|3、Android开发工程师|", section(R.id.llVocation_jobstatisics));
        assertEquals("在什么行业|1、IT科技|2、金融|", section(R.id.llTrade_jobstatisics));
        // Each section keeps its rows in an inner ll_workstatice layout, with one child per
        // company here.
        ViewGroup companies = a.findViewById(R.id.llCompany_jobstatisics).findViewById(R.id.ll_workstatice);
        assertEquals(2, companies.getChildCount());
        assertTrue(section(R.id.llGraduate_jobstatisics).contains("计算机应用技术|"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnGraduate_jobstatistics).getVisibility());
    }

    @Test // G2-36
    public void opensTheSkillsOfAJob() {
        open();
        waitUntil(() -> section(R.id.llVocation_jobstatisics).contains("1、Java开发工程师"));
        ViewGroup jobs = a.findViewById(R.id.llVocation_jobstatisics).findViewById(R.id.ll_workstatice);
        // The first job row is Java开发工程师, and its skills are opened only after a wait.
        jobs.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent skills = shadowOf(a).getNextStartedActivity();
        assertEquals(SkillActivity.class.getName(), skills.getComponent().getClassName());
        assertEquals("Java开发工程师", skills.getStringExtra("skillname"));
        // The skills arrive as a serializable list holding two entries.
        assertEquals(2, ((ArrayList<?>) skills.getSerializableExtra("list")).size());
    }
}
