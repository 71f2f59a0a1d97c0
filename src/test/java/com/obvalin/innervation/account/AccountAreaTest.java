package com.obvalin.innervation.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.view.JobDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account and user-centre tests. */
public abstract class AccountAreaTest extends StandInTest {

    @Before
    public void loggedOut() {
        AppConstants.currentUserId = "";
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    /** What a login leaves behind: the user's id and the stored login (a user of the stand-in's store). */
    protected static void logIn(String userId) {
        AppConstants.currentUserId = userId;
        prefs("sh_innervation").edit().putString("userId", userId).putBoolean("user_auto_login", true).commit();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the screen the activity started last (null when none). */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** The JobDialog shown last (the app's confirm dialogs; loading dialogs are skipped), or null. */
    static JobDialog lastJobDialog() {
        JobDialog last = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof JobDialog && d.isShowing()) {
                last = (JobDialog) d;
            }
        }
        return last;
    }
}
