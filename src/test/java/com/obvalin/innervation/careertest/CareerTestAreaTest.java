package com.obvalin.innervation.careertest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.session.AppConstants;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the career-test and membership screen tests: the logged-in user, what a view shows, store records. */
public abstract class CareerTestAreaTest extends StandInTest {

    @Before
    public void loggedOut() {
        AppConstants.currentUserId = "";
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Lets the main looper's clock run on (the screens post delayed work). */
    static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first TextView showing the text (as shown, e.g. without markup). */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Answers to questions first.. (count of them), each with the value, as the test screens send them. */
    static String answers(int first, int count, String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(",{\"code\":\"").append(first + i).append("\",\"value\":\"").append(value).append("\"}");
        }
        return sb.toString();
    }

    /** Posts the answers to the stand-in as the test screens do. */
    void submit(String userId, String type, String answers) throws Exception {
        String data = "{\"userId\":\"" + userId + "\",\"type\":\"" + type + "\",\"answer\":[" + answers.substring(1) + "]}";
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.address()
                + "/?appkey=YOUR_APP_KEY&method=isw.tec.user.submit.answer").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!reply.contains("<code>1</code>")) {
            throw new AssertionError(reply);
        }
    }

    JsonObject row(String... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            o.addProperty(fields[i], fields[i + 1]);
        }
        return o;
    }
}
