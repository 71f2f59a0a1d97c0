/*
 * Robolectric tests for the lecture hall, its job detail and comment screens, and another user's
 * career history, checking both the views and the rows the test server's store holds afterwards.
 * Most screens are reached the way the app reaches them: a running starter activity is asked to
 * open the page, the test takes the Intent recorded on the starter's shadow, and it builds the
 * target activity from that Intent. This way the extras are exactly the ones the app attaches.
 * Results arrive asynchronously, so checks of loaded content sit behind a waitUntil or behind a
 * helper that has already waited.
 */
package com.obvalin.innervation.xuanjiang;

import static com.obvalin.innervation.stub.Store.b;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.CareerOtherActivity;
import com.obvalin.innervation.activity.EditCareerTalkActivity;
import com.obvalin.innervation.activity.JobLectureActivity;
import com.obvalin.innervation.activity.JobLectureCommentActivity;
import com.obvalin.innervation.activity.JobLectureDetailActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.view.AutoLoadMoreListView;
import com.obvalin.innervation.view.XListViewFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LectureTest extends XuanJiangAreaTest {

    /** A screen of the app in front (the lecture hall opens only over the screen that asked for it). */
    private BaseActivity starter() {
        // Only the activity's shadow matters here: it records the Intents started from it, and
        // nothing on its own screen is used.
        return Robolectric.buildActivity(EditCareerTalkActivity.class).setup().get();
    }

    /** Opens the lecture hall through the in-app link router, as the Find tab's link does. */
    private JobLectureActivity openHall() {
        BaseActivity from = starter();
        NotificationDetails.openPage("JobLectureActivity", from);
        // The router may start the hall only after some work, so the shadow is polled with peek,
        // which leaves the Intent queued, before get removes it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent hall = shadowOf(from).getNextStartedActivity();
        JobLectureActivity a = Robolectric.buildActivity(JobLectureActivity.class, hall).setup().get();
        // The hall counts as loaded once no progress dialog is showing and the follow-status call
        // has reached the server. With an empty user id the condition drops the wait for that
        // call.
        waitUntil(() -> (AppConstants.currentUserId.isEmpty() || server.calls().contains("isw isw.like.sub.joblecture.status"))
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        return a;
    }

    /**
     * Rows are built through the adapter with a null convertView, so this reads the whole data set
     * rather than only the rows laid out, and it reflects new data each time waitUntil polls it.
     */
    private static String gridTexts(JobLectureActivity a) {
        ListView grid = a.findViewById(R.id.joblecture_listview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapterOf(grid).getCount(); i++) {
            sb.append(texts(adapterOf(grid).getView(i, null, grid)));
        }
        return sb.toString();
    }

    @Test // G4-19
    public void showsAnotherUsersHistory() throws InterruptedException {
        // Only create() runs here, so the screen starts loading before start and resume lay out
        // the list.
        ActivityController<CareerOtherActivity> opening = Robolectric.buildActivity(CareerOtherActivity.class,
                new Intent().putExtra("otherUserId", "1002")).create();
        Thread.sleep(1000); // the history arrives before the list is first laid out, as on a fast network
        CareerOtherActivity a = opening.start().resume().visible().get();
        waitUntil(() -> "李娜".equals(text(a, R.id.tvUserName_other)));
        assertEquals("复旦大学", text(a, R.id.tvUniversity_other));
        assertEquals("经济学", text(a, R.id.tvMarjob_other));
        ListView history = a.findViewById(R.id.lvCareerCourse_other);
        // The wait uses at least two so it ends as soon as the page is in; the exact count is
        // checked later, after the pause.
        waitUntil(() -> adapterOf(history).getCount() >= 2);
        assertTrue(texts(adapterOf(history).getView(0, null, history)).contains("投递了职位"));
        Thread.sleep(1000); // no second load of the same page follows
        waitUntil(() -> true);
        // The count is read only after the second pause, so a repeated load of the same page has
        // had time to change it.
        assertEquals(2, adapterOf(history).getCount());
    }

    @Test // G4-20
    public void opensTheLectureHall() {
        // Logging in first makes the hall issue its follow-status call, which openHall then waits
        // for.
        logIn("1001");
        JobLectureActivity a = openHall();
        assertEquals("产品经理", text(a, R.id.joblecture_hotjob_name_tv));
        assertEquals("名企热招", text(a, R.id.joblecture_recommend_title_tv));
        assertTrue(texts(a.findViewById(R.id.joblecture_recommend_ll)).contains("管培生|"));
        // The label order fixes the radio group's child indexes that the next tests click.
        assertEquals("全部行业|互联网|金融|制造|", texts(a.findViewById(R.id.joblecture_radiogroup)));
        // The column message stored with id "5" is marked read by a request that can finish after
        // the screen is shown, hence the wait.
        waitUntil(() -> b(server.store().byId("columnMessages", "5"), "read"));
    }

    @Test // G4-21
    public void browsesJobsByIndustry() {
        JobLectureActivity a = openHall();
        // Before any filter, the grid holds a job that the filtered result below does not contain.
        assertTrue(gridTexts(a).contains("数据分析师|"));
        ((ViewGroup) a.findViewById(R.id.joblecture_radiogroup)).getChildAt(2).performClick();
        // Child 2 is the third label in the order checked above. The wait needs exactly that
        // industry's two jobs, so any rows left over from the unfiltered grid keep it from ending.
        waitUntil(() -> gridTexts(a).equals("管培生|银行柜员|"));
    }

    @Test // G4-21: a page of jobs that fails to load still ends the footer's spinner and the tab's progress
    public void aFailedLoadEndsTheSpinners() {
        // Fifteen extra jobs in industry code 1 give the footer a further page to ask for once the
        // server is gone.
        for (int i = 0; i < 15; i++) {
            JsonObject job = new JsonObject();
            // nextId keeps the added ids from clashing with the seeded jobs.
            job.addProperty("id", server.store().nextId("lectureJobs"));
            job.addProperty("name", "岗位" + i);
            job.addProperty("industrycode", "1");
            server.store().insert("lectureJobs", job);
        }
        JobLectureActivity a = openHall();
        // The address property is saved before the server stops and written back after it, so the
        // app keeps sending to the same address while nothing answers there.
        String at = System.getProperty("innervation.server");
        server.stop();
        System.setProperty("innervation.server", at);
        XListViewFooter footer = ((AutoLoadMoreListView) a.findViewById(R.id.joblecture_listview)).loadMoreFooter;
        footer.performClick();
        // Either GONE or INVISIBLE ends the wait; only a spinner still visible after the failed
        // page keeps it waiting.
        waitUntil(() -> footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility() != View.VISIBLE);
        ((ViewGroup) a.findViewById(R.id.joblecture_radiogroup)).getChildAt(3).performClick();
        // Child 3 starts a reload that also fails. The wait then ends only when the dialog shown
        // last is no longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test // G4-22
    public void followsAndUnfollowsTheHall() {
        logIn("1001");
        JobLectureActivity a = openHall();
        // The title bar's right label works as the follow toggle, and its text shows the current
        // state.
        TextView follow = a.findViewById(R.id.right_label);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(1, server.store().where("lectureSubs", "userId", "1001").size());
        follow.performClick();
        // Waiting for isEnabled as well as the text makes the store count below read the state
        // after the unfollow request has finished.
        waitUntil(() -> "关注".equals(follow.getText().toString()) && follow.isEnabled());
        assertEquals(0, server.store().where("lectureSubs", "userId", "1001").size());
    }

    @Test // G4-23
    public void praisesTheHotJob() {
        logIn("1001");
        JobLectureActivity a = openHall();
        // The tap goes to the praise layout, while the count is read from the text view inside it.
        a.findViewById(R.id.joblecture_hotjob_lin_praise_tv).performClick();
        waitUntil(() -> "1".equals(text(a, R.id.joblecture_hotjob_praise_tv)));
        assertEquals(1, server.store().where("lecturePraises", "userId", "1001").size());
        // The second tap waits until the count view is enabled again, the sign that the first
        // request is done.
        waitUntil(() -> a.findViewById(R.id.joblecture_hotjob_praise_tv).isEnabled());
        a.findViewById(R.id.joblecture_hotjob_lin_praise_tv).performClick();
        // With no praises left, the view shows a word label instead of 0.
        waitUntil(() -> "赞".equals(text(a, R.id.joblecture_hotjob_praise_tv)));
        assertEquals(0, server.store().where("lecturePraises", "userId", "1001").size());
    }

    /** Opens a lecture job's detail as its buttons do (detail and comments loaded first). */
    private JobLectureDetailActivity openDetail(String id) {
        BaseActivity from = starter();
        // reloadJobDetail loads first and then starts the detail for a result, so the for-result
        // queue is polled instead of the plain one.
        JobLectureDetailActivity.reloadJobDetail(from, id);
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent detail = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(JobLectureDetailActivity.class, detail).setup().get();
    }

    @Test // G4-24
    public void showsAJobAndItsComments() {
        JobLectureDetailActivity d = openDetail("7001");
        assertEquals("产品经理", text(d, R.id.title_subject));
        assertTrue(text(d, R.id.joblecturedetail_content_tv).startsWith("产品经理负责产品"));
        ListView comments = d.findViewById(R.id.joblecture_detail_listview);
        // The job starts with exactly one seeded comment; commentsOnAJob builds on this and
        // expects two after posting.
        assertEquals(1, adapterOf(comments).getCount());
        // A comment row reads as the author's name, a colon and a space, then the content.
        assertEquals("李娜: 想了解产品经理的日常。",
                text(adapterOf(comments).getView(0, null, comments), R.id.joblecture_detail_comment_item_tv));
    }

    @Test // G4-25
    public void commentsOnAJob() {
        logIn("1001");
        JobLectureDetailActivity d = openDetail("7001");
        d.findViewById(R.id.joblecturedetail_comment_rl).performClick();
        // The for-result record is kept because its intent is what receiveResult needs later to
        // route the reply back to the detail.
        ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        JobLectureCommentActivity c = Robolectric.buildActivity(JobLectureCommentActivity.class, asked.intent).setup().get();
        ((EditText) c.findViewById(R.id.joblecture_comment_content_tv)).setText("产品经理要会画原型吗？");
        c.findViewById(R.id.right_label).performClick();
        waitUntil(() -> ShadowToast.showedToast("发布评论成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // The count is two: the one seeded comment plus the one just posted.
        assertEquals(2, server.store().count("comments", r -> "7001".equals(r.get("targetId").getAsString())));
        // The result is delivered by hand with the same intent, as the framework would after the
        // comment screen finishes; the detail's comment count only changes after this.
        shadowOf(d).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        ListView comments = d.findViewById(R.id.joblecture_detail_listview);
        waitUntil(() -> "2".equals(text(d, R.id.joblecturedetail_commentnum_tv)));
        assertEquals(2, adapterOf(comments).getCount());
    }
}
