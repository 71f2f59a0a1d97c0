package com.obvalin.innervation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README (only it runs this: it sets innervation.start):
 *     mvn -B -q test -Dtest=StartApp -Dinnervation.start=true
 * Brings up the server stand-in with the setting pointing at it (StandInTest), launches the
 * manifest's launcher activity and prints what each screen it reaches shows: the splash, the
 * usage statement (accepted), the welcome pages, the guide, then each of the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StandInTest {

    @Test
    public void start() throws Exception {
        Assume.assumeTrue(Boolean.getBoolean("innervation.start"));
        System.out.println("server stand-in at " + server.address());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(launch);
        Dialog statement = ShadowDialog.getLatestDialog();
        show("usage statement", statement.getWindow().getDecorView());
        statement.findViewById(R.id.btnEnter_declare).performClick();
        System.out.println("-> accepted");
        screen = follow(screen);
        ViewPager pages = screen.findViewById(R.id.vpContent_welcome);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            settle();
            show("welcome page " + (i + 1) + " of " + pages.getAdapter().getCount(), pages);
        }
        click(pages, R.id.tvEnter_welcomeitem);
        Activity home = follow(screen);
        Activity guide = follow(home);
        View image = ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        image.performClick();
        image.performClick();
        System.out.println("-> guide closed");
        for (int tab : new int[] {R.id.rBtnHome_home_page, R.id.rBtnInfo_home_page, R.id.rBtnFind_home_page,
                R.id.rBtnI_home_page}) {
            home.findViewById(tab).performClick();
            settle();
            show("tab " + ((TextView) home.findViewById(tab)).getText(), home.findViewById(R.id.llContent_home_page));
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (opened != null) {
                launch(opened);
            }
        }
    }

    /** Opens the screen the intent names and shows it. */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        show(cls.getSimpleName(), a.getWindow().getDecorView());
        return a;
    }

    /** Waits for the screen to open the next one, then opens it. */
    private static Activity follow(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return launch(next[0]);
    }

    /** Clicks the shown view with this id. */
    private static void click(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), id);
            }
        }
    }

    /** Lets the screen's requests answer (runs the main looper for two seconds). */
    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Prints every text the view and its shown children show. */
    private static void show(String name, View view) {
        System.out.println("== " + name);
        print(view);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
