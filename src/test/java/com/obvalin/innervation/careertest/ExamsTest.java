/*
 * Tests the career test screens: the topic list, the intro page and the six individual tests. Each
 * test screen is run through take(), which logs in, opens the screen and lets the main looper run
 * its delayed setup. It then submits early to see the unanswered count, clicks one option in every
 * question row and submits again. Finally it checks the success toast and the examReports record
 * in the store, then runs the clock on until the screen finishes.
 */
package com.obvalin.innervation.careertest;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.JobExamActivity;
import com.obvalin.innervation.activity.JobExamCompressionActivity;
import com.obvalin.innervation.activity.JobExamCreateActivity;
import com.obvalin.innervation.activity.JobExamEqActivity;
import com.obvalin.innervation.activity.JobExamInterestActivity;
import com.obvalin.innervation.activity.JobExamIntroActivity;
import com.obvalin.innervation.activity.JobExamOptimismActivity;
import com.obvalin.innervation.activity.JobExamSkillActivity;
import com.obvalin.innervation.view.JobDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamsTest extends CareerTestAreaTest {

    @Test // G5-1
    public void topicTabListsTheSixTestsAndOpensTheChosenOnesIntro() {
        JobExamActivity a = Robolectric.buildActivity(JobExamActivity.class, intent(JobExamActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.lv_exam_topic);
        // The topic list holds six entries; clicking position 3 opens the intro with type "3", so
        // the position is passed on as the type string.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertTrue(texts(row).startsWith("职业兴趣测评|"));
        list.performItemClick(row, 3, 0);
        Intent intro = shadowOf(a).getNextStartedActivity();
        assertEquals(JobExamIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("3", intro.getStringExtra("type"));
    }

    @Test // G5-2
    public void introShowsTheTestAndStartsIt() {
        JobExamIntroActivity a = Robolectric.buildActivity(JobExamIntroActivity.class,
                intent(JobExamIntroActivity.class).putExtra("type", "4")).setup().get();
        // Starting the test from the intro opens the test screen and finishes the intro, so back
        // does not return to it.
        assertTrue(texts(content(a)).contains("乐观归因测评|"));
        a.findViewById(R.id.btn_start_exam).performClick();
        assertEquals(JobExamOptimismActivity.class.getName(), nextStarted(a));
        assertTrue(a.isFinishing());
    }

    /** Opens the test, submits too early (the unanswered count shows), answers every question with the option and submits. */
    private void take(Class<? extends Activity> screen, int titleBar, int option, String type, int questions) {
        logIn("1001");
        Activity a = Robolectric.buildActivity(screen, intent(screen)).setup().get();
        // Runs the main looper's clock 600 ms so the screen's delayed setup has built the question
        // rows before the title bar button is used.
        after(600);
        View submit = a.findViewById(titleBar).findViewById(R.id.right_label);
        submit.performClick();
        JobDialog unanswered = (JobDialog) ShadowDialog.getLatestDialog();
        // Before any answer, the dialog title ends with the full question count.
        assertTrue(unanswered.getTitleView().getText().toString().endsWith("未完成答题数：" + questions));
        unanswered.dismiss();
        ViewGroup list = a.findViewById(R.id.answer_list);
        assertEquals(questions, list.getChildCount());
        for (int i = 0; i < questions; i++) {
            // option is used as a view id inside each question row, so every row must contain a
            // view with that small id.
            list.getChildAt(i).findViewById(option).performClick();
        }
        submit.performClick();
        waitUntil(() -> "答案已提交成功，请等待返回结果！".equals(lastToast()));
        // The report is looked up by its type value, which differs from the intro's type for the
        // same test; for example the skill test stores "1".
        assertNotNull(server.store().find("examReports", "type", type));
        assertEquals("1001", s(server.store().find("examReports", "type", type), "userId"));
        // The screen finishes after a delay, so the clock is run a further 1100 ms before the
        // check.
        after(1100);
        assertTrue(a.isFinishing());
    }

    @Test // G5-3
    public void skillTest() {
        take(JobExamSkillActivity.class, R.id.titleBar_act_job_exam_skill, 1, "1", 60);
        // Choosing option 1 on all 60 skill questions is expected to give the verbal expression
        // dimension a value of 10 in the stored report content.
        assertTrue(s(server.store().find("examReports", "type", "1"), "content").contains("<dimension title=\"语言表达\" value=\"10\"/>"));
    }

    @Test // G5-4
    public void eqTest() {
        // Emotional intelligence: 5 questions, option 0, report type "3".
        take(JobExamEqActivity.class, R.id.titleBar_act_job_exam_eq, 0, "3", 5);
    }

    @Test // G5-5
    public void creativityTest() {
        take(JobExamCreateActivity.class, R.id.titleBar_act_job_exam_create, 2, "2", 8);
    }

    @Test // G5-6
    public void interestTest() {
        take(JobExamInterestActivity.class, R.id.titleBar_act_job_exam_interest, 1, "4", 12);
    }

    @Test // G5-7
    public void optimismTest() {
        // Optimism: 4 questions, option 7, report type "5".
        take(JobExamOptimismActivity.class, R.id.titleBar_act_job_exam_optimism, 7, "5", 4);
    }

    @Test // G5-8
    public void stressTest() {
        // Stress: 5 questions, option 5, report type "6".
        take(JobExamCompressionActivity.class, R.id.titleBar_act_job_exam_compression, 5, "6", 5);
    }
}
