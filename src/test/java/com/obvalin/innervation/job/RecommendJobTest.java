/*
 * Checks the recommended-jobs screen for a logged-in user: daily fetching with a local cache,
 * tapping a job, bulk deletion and the link to editing basic info. open logs in first and waits
 * for ten rows, so every test starts from a loaded list. fetches counts matching calls recorded by
 * server, which tells a network fetch apart from a cache read.
 */
package com.obvalin.innervation.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.EditBasicInfoActivity;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.activity.RecommendJobActivity;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.RecommendJobManager;
import com.obvalin.innervation.view.JobDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecommendJobTest extends JobAreaTest {

    /** The recommendations of user 1001, once loaded (10 of the stand-in's jobs). */
    private RecommendJobActivity open() {
        // Logging in comes before the activity is built, since the list belongs to that user.
        logIn("1001");
        RecommendJobActivity a = Robolectric.buildActivity(RecommendJobActivity.class).setup().get();
        settle(() -> count(list(a)) == 10);
        return a;
    }

    private static ListView list(RecommendJobActivity a) {
        return (ListView) a.findViewById(R.id.xlvcontent_recommendjob);
    }

    private static void touch(View v, int action, float y) {
        // Down time and event time are both the current uptime; x is fixed at 10 and metaState is
        // 0.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    private long fetches() {
        // Only calls equal to this exact method string are counted.
        return server.calls().stream().filter("isw isw.job.recommend.list"::equals).count();
    }

    // G2-21 recommendations: fetched once a day, then read from the phone; a tap opens the job
    @Test
    public void recommendationsOncePerDay() {
        RecommendJobActivity a = open();
        assertEquals(1, fetches());
        assertNotNull(a.getSharedPreferences("sh_innervation", 0).getString(RecommendJobManager.getCacheKey(), null));
        ListView list = list(a);
        // A 600-pixel pull from y 100 to 700 drags the header down, and the release refreshes.
        // fetches staying at 1 shows the refresh was served from the cached key rather than the
        // network.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 700, 0));
        pass(100); // the pulled header is laid out
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 700, 0));
        settle(() -> count(list) == 10);
        assertEquals(1, fetches());
        View first = row(list, 0);
        // Down and up are dispatched to the row view itself rather than through performItemClick.
        // The started details intent carries path "job".
        touch(first, MotionEvent.ACTION_DOWN, 10);
        touch(first, MotionEvent.ACTION_UP, 10);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("job", next.getStringExtra("path"));
    }

    // G2-22 edit, select all, delete: gone from the list and from the phone
    @Test
    public void deletesRecommendations() {
        RecommendJobActivity a = open();
        // The title bar's first child holds the controls. Index 0 selects all, and index 2 is the
        // edit button, whose label turns to 删除 in edit mode.
        ViewGroup bar = (ViewGroup) ((ViewGroup) a.findViewById(R.id.title_right)).getChildAt(0);
        View selectAll = bar.getChildAt(0);
        View edit = bar.getChildAt(2);
        edit.performClick();
        assertEquals("删除", text(edit));
        selectAll.performClick();
        // A second press of the edit button, now labelled 删除, asks for confirmation in a
        // JobDialog. Confirming empties the list, shows the empty view and clears the user's
        // stored recommendations.
        edit.performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof JobDialog);
        ((JobDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertEquals(0, count(list(a)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llEmptyEditRecommendJob).getVisibility());
        assertTrue(new LocalDataRepository(a).getRecommendJobs("1001").isEmpty());
    }

    // G2-23 fill in the basic info the recommendations rest on
    @Test
    public void opensBasicInfo() {
        RecommendJobActivity a = open();
        a.findViewById(R.id.btnCreate_recommednjob).performClick();
        settle(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditBasicInfoActivity.class.getName(), next.getComponent().getClassName());
        // The basic-info editor is opened with index "0" and a non-null "info" extra.
        assertEquals("0", next.getStringExtra("index"));
        assertNotNull(next.getExtras().get("info"));
    }
}
