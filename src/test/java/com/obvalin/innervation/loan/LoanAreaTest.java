/*
 * Base for the loan module's Robolectric tests. It resets the shared login fields and the recorded
 * toasts and dialogs before each test. Any uncaught exception on another thread is kept in a
 * static field, and that field fails the test afterwards. Subclasses call enter or enterLoggedIn
 * to open the loan home screen with a passport the server's store also holds, then open later
 * screens with start.
 */
package com.obvalin.innervation.loan;


import android.app.Activity;
import android.content.Intent;

import com.android.qqxd.p2psmalloan.MainActivity_qqxd;
import com.android.qqxd.p2psmalloan.config.AppState;
import com.google.gson.JsonObject;
import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.session.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the loan module's tests: entering it as a host user, the next screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoanAreaTest extends StandInTest {
    /**
     * Set by whichever thread crashes and read by the test thread in noCrash; volatile makes that
     * write visible across threads.
     */
    static volatile Throwable crash;

    @Before
    public void freshStart() {
        crash = null;
        // Replaces the JVM-wide default handler, so only threads without a handler of their own
        // report here, and a later crash overwrites an earlier one.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash = e);
        // Emptied so that a wait on the length of userAccount passes only after this test's own
        // session has set it.
        AppState.userAccount = "";
        AppConstants.currentUserId = "";
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    @After
    public void noCrash() {
        if (crash != null) {
            throw new AssertionError("a background thread crashed", crash);
        }
    }

    /** The loan module's first screen as FindFragment starts it for a host user (passport from isw.passport.get). */
    MainActivity_qqxd enter(String userId, String phone) {
        JsonObject user = server.store().user(userId);
        user.addProperty("passport", "pp" + userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_qqxd.class)
                .putExtra("passport", "pp" + userId).putExtra("mobilephone", phone);
        return Robolectric.buildActivity(MainActivity_qqxd.class, intent).setup().get();
    }

    /** Enters as user 1002, whose loan account (13900139000, complete profile) was bound before. */
    MainActivity_qqxd enterLoggedIn() {
        // Binding the account to user 1002 beforehand makes it count as already this user's, so
        // entering skips the password login.
        server.store().find("loanAccounts", "mobilephone", "13900139000").addProperty("userid", "1002");
        MainActivity_qqxd main = enter("1002", "13900139000");
        // The session token is set asynchronously, so callers get the screen only once it exists.
        waitUntil(() -> AppState.userAccount.length() > 0);
        return main;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass changes the passed intent itself before it is used to build the activity.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }
}
