package com.obvalin.innervation.job;

import static com.obvalin.innervation.stub.Store.s;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.session.AppConstants;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the job screen tests (job search, details, applying, nearby and recommended jobs). */
public abstract class JobAreaTest extends StandInTest {

    @Before
    public void loggedOut() {
        AppConstants.currentUserId = "";
        HomeFragment.userInfo = new UserInfo();
        System.clearProperty("innervation.location");
        ShadowToast.reset();
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        // nineoldandroids keeps running animations in static lists; one left by an earlier test
        // (whose frame messages the looper reset dropped) would keep new ones from being driven.
        ValueAnimator.clearAllAnimations();
    }

    /**
     * Starts the activity as setup() does, with the view as the focused one: the screens ask for
     * the focused view to hide the keyboard, and Robolectric's getCurrentFocus needs telling.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent, int focusedId) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).create();
        shadowOf(c.get()).setCurrentFocus(c.get().findViewById(focusedId));
        return c.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    /** Runs the main looper, its clock moving on (animations, delayed posts), until the condition holds. */
    static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on for the milliseconds. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int count(AdapterView<?> list) {
        return adapterOf(list) == null ? 0 : adapterOf(list).getCount();
    }

    /** A tap on the item (its position counts the list's headers). */
    static void tap(AdapterView<?> list, int item) {
        int headers = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        list.performItemClick(row(list, item), headers + item, item);
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Whether the popup shown last is showing and holds the view. */
    static boolean showing(int viewId) {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().findViewById(viewId) != null;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Whether the store holds an application of the user to the job. */
    boolean applied(String userId, String jobId) {
        return server.store().count("applications", a -> userId.equals(s(a, "userId")) && jobId.equals(s(a, "jobId"))) > 0;
    }
}
