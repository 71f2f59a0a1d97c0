package com.obvalin.innervation.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.session.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the start and main-tab tests: a fresh start, the screen a screen opens, what a view shows. */
public abstract class HomeAreaTest extends StandInTest {

    /** An exception a background thread of the app threw (the app's CrashHandler would end the process). */
    static volatile Throwable crash;

    @Before
    public void freshStart() {
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash = e);
        AppConstants.currentUserId = "";
        HomeFragment.userInfo = new UserInfo();
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    @After
    public void noCrash() {
        if (crash != null) {
            throw new AssertionError("a background thread crashed", crash);
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What a finished login leaves: the user's id, kept for the next start as LogonHelper does. */
    protected static void logIn(String userId) {
        AppConstants.currentUserId = userId;
        prefs("sh_innervation").edit().putString(AppConstants.userIdKey, userId).commit();
    }

    /** The welcome pages and the guide were seen on an earlier start. */
    static void seenBefore() {
        prefs("sh_innervation").edit().putString("declare", "true").putString("welcomeVersion", "true")
                .putBoolean("showedGuide", true).commit();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(app(), cls)).setup().get();
    }

    /** The main tabs after a start that has seen the welcome pages. */
    static HomePageActicvity home() {
        seenBefore();
        return start(HomePageActicvity.class);
    }

    /** Waits for the activity to start another one. */
    static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** All texts shown in the view and its visible children, joined by "|" (empty ones left out). */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** The visible view showing exactly this text. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the visible row showing this text (the row's clickable parent). */
    static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
