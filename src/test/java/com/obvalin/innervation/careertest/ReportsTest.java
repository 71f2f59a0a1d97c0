/*
 * Robolectric tests of the career-test report screens. Each test logs a user in, stores answers
 * through submit, then builds EvaluateResultActivity or JobExamActivity and waits for the view
 * that signals loading is done before asserting. skillReport is the shared setup for the tests
 * that need a loaded skill report. The later tests check the intents that the report's
 * suggested-job text and share button start.
 */
package com.obvalin.innervation.careertest;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.EvaluateResultActivity;
import com.obvalin.innervation.activity.JobExamActivity;
import com.obvalin.innervation.activity.JobSearchActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends CareerTestAreaTest {

    /** The skill report of user 1001, whose strongest skill is 数理逻辑 (only its ten questions answered 是). */
    private EvaluateResultActivity skillReport() throws Exception {
        // The same user is logged in and passed to submit, so the report the screen fetches is the
        // one just stored.
        logIn("1001");
        // The last entry is appended as raw JSON after a leading comma, so it has to fit the
        // format that the answers(...) pieces produce when concatenated.
        submit("1001", "1", answers(3001, 10, "0") + answers(3011, 10, "1") + answers(3021, 40, "0")
                + ",{\"code\":\"3061\",\"value\":\"123456\"}");
        EvaluateResultActivity a = Robolectric.buildActivity(EvaluateResultActivity.class,
                intent(EvaluateResultActivity.class).putExtra("type", "1").putExtra("title", "职业技能测评报告")).setup().get();
        // The caller reads views straight away, so this waits until ll_main is visible, which
        // means the report data has arrived.
        waitUntil(() -> a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test // G5-9
    public void resultTabListsTheReportsAndOpensOne() throws Exception {
        logIn("1001");
        // Submitting one type-6 test gives exactly one report row, and the wait below counts on
        // that.
        submit("1001", "6", answers(7001, 5, "C"));
        JobExamActivity a = Robolectric.buildActivity(JobExamActivity.class,
                intent(JobExamActivity.class).putExtra("tab", "1")).setup().get();
        ListView list = a.findViewById(R.id.lv_exam_result);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The row comes straight from the adapter rather than from laid-out children, and that
        // same view is then passed to performItemClick.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("心理抗压测评报告|", texts(row));
        list.performItemClick(row, 0, 0);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateResultActivity.class.getName(), report.getComponent().getClassName());
        // The type extra carries the listed report's test type to the report screen.
        assertEquals("6", report.getStringExtra("type"));
    }

    @Test // G5-10
    public void reportShowsTheScoredResult() throws Exception {
        EvaluateResultActivity a = skillReport();
        assertEquals(View.VISIBLE, a.findViewById(R.id.spiderWebView).getVisibility());
        assertTrue(texts(a.findViewById(R.id.tvResultType)).contains("职业技能类型为：数理逻辑"));

        // User 1002 has submitted nothing, so this half covers the empty case: ll_no_exam_result
        // shows and a toast explains why.
        logIn("1002");
        EvaluateResultActivity none = Robolectric.buildActivity(EvaluateResultActivity.class,
                intent(EvaluateResultActivity.class).putExtra("type", "3")).setup().get();
        waitUntil(() -> none.findViewById(R.id.ll_no_exam_result).getVisibility() == View.VISIBLE);
        assertEquals("您还没有完成该测评", lastToast());
    }

    @Test // G5-10: advice items are split by their numbers, also when an item holds a later number
    public void eqAdviceWithANumberInItShowsEachItem() throws Exception {
        logIn("1001");
        submit("1001", "3", answers(4001, 5, "A"));
        JsonObject report = server.store().where("examReports", "userId", "1001").get(0);
        // The stored report is edited after submit but before the screen is built, so the screen
        // renders the edited text with a digit inside item 1.
        report.addProperty("content", s(report, "content").replace("每天花几分钟", "每天花3分钟"));
        EvaluateResultActivity a = Robolectric.buildActivity(EvaluateResultActivity.class,
                intent(EvaluateResultActivity.class).putExtra("type", "3")).setup().get();
        waitUntil(() -> a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        // Passing advice as the message shows the whole rendered text when the check fails.
        String advice = texts(a.findViewById(R.id.linLayText));
        assertTrue(advice, advice.contains("1.每天花3分钟回顾自己的情绪变化。") && advice.contains("2.情绪激动时先停一停再做决定。"));
    }

    @Test // G5-11
    public void aSuggestedJobSearchesForIt() throws Exception {
        EvaluateResultActivity a = skillReport();
        // The match is exact, trailing comma included, but the keyword the search receives has the
        // comma removed.
        withText(a.findViewById(R.id.linLayText), "数据分析师，").performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(JobSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("数据分析师", search.getStringExtra("keywords"));
    }

    @Test // G5-12
    public void shareSendsTheInviteCodeToTheShareScreen() throws Exception {
        EvaluateResultActivity a = skillReport();
        a.findViewById(R.id.tvShareToFriends).performClick();
        // The share intent starts asynchronously; peek waits without taking it off the queue, so
        // getNextStartedActivity below still finds it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareFriendsActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("ZW1001", share.getStringExtra("strShare"));
        assertEquals("isw.tec.user.report.share", share.getStringExtra("reportUrl"));
    }
}
