/*
 * Robolectric tests of the tutoring screens. The first test covers the web portal, which logs in
 * through a server ticket and exposes a JavaScript bridge named "jobclient" for binding a phone
 * and closing the page. The other tests cover the tutor job details page, where users save the
 * job, mark it useful and call the contact. loaded reads the URL a WebView loaded last.
 */
package com.obvalin.innervation.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.activity.FamilyActivity;
import com.obvalin.innervation.activity.FamilyJobDetailsActivity;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutoringTest extends WorkAreaTest {

    private String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test // G2-28
    public void portalLogsInWithATicketAndServesTheBridge() throws Exception {
        logIn("1001");
        // The phone-state permission is granted before the activity is built, so setup runs with
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String job = "http://203.0.113.10:80/touch/teach/appdetail?jobId=3601&id=3601&t=1";
        FamilyActivity a = Robolectric.buildActivity(FamilyActivity.class,
                new Intent().putExtra("url", job).putExtra("type", "appdetail")).setup().get();
        WebView web = a.findViewById(R.id.wvUniversity_schoollife);
        waitUntil(() -> loaded(web) != null);
        String ticket = s(server.store().table("tickets").get(0), "ticks");
        // The portal first loads a login page carrying the ticket stored on the server and, in s,
        // the requested URL in UTF-8 URL encoding, instead of loading the job page directly.
        assertEquals("http://" + server.address() + "/touch/teach/login?ticks=" + ticket + "&s="
                + URLEncoder.encode(job, "UTF-8"), loaded(web));

        FamilyActivity.JavaScriptInterface page = (FamilyActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("jobclient");
        // The bridge is called directly with a path. Binding a phone opens ChangePhoneActivity
        // with type 1.
        page.bindPhone("/touch/teach/mytutorintent");
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("type", 0));
        shadowOf(a).receiveResult(bind, 5, null);
        assertEquals("http://" + server.address() + "/user/refeshsession?retUrl=http://203.0.113.10:80/touch/teach/mytutorintent",
                loaded(web));
        // The bridge's finish closes the activity.
        page.finish();
        waitUntil(a::isFinishing);
    }

    @Test // G2-29
    public void tutorJobCollectsCallsAndCountsUseful() {
        logIn("1001");
        ActivityController<FamilyJobDetailsActivity> c = Robolectric.buildActivity(FamilyJobDetailsActivity.class,
                new Intent().putExtra("jobId", "3601")).setup();
        FamilyJobDetailsActivity a = c.get();
        waitUntil(() -> "初二数学家教".equals(text(a, R.id.tvTitle_familyjob)));
        assertEquals("80", text(a, R.id.tvSalary_familyjob));
        assertEquals("13700137000", text(a, R.id.tvLinkPhone_familyjob));
        // The useful count starts at 3.
        assertEquals("3", text(a, R.id.tvNum_familyjob));

        // The title bar's right button saves the job as a favourite for user 1001.
        a.findViewById(R.id.btnRight_titlelayout).performClick();
        waitUntil(() -> toasted("成功收藏该职位！"));
        assertEquals(1, count("collections", k -> "1001".equals(s(k, "userId")) && "3601".equals(s(k, "targetId"))));

        a.findViewById(R.id.llAssess_familyjob).performClick();
        waitUntil(() -> "已赞".equals(text(a, R.id.tvUsed_familyjob)));
        // Marking the job useful raises the count from 3 to 4, both on screen and in the tutorJobs
        // record on the server.
        assertEquals("4", text(a, R.id.tvNum_familyjob));
        assertEquals("4", s(server.store().byId("tutorJobs", "3601"), "usefulnum"));

        a.findViewById(R.id.btnApply_familyjob).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // Applying opens the dialer with the contact number and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700137000", dial.getDataString());
        // Pausing and resuming stands for coming back from the dialer. The call is recorded in
        // applyCalls only after that.
        c.pause().resume();
        waitUntil(() -> count("applyCalls", k -> "3601".equals(s(k, "jobId"))) == 1);
    }

    @Test // G2-29: guests don't see the phone
    public void guestsAreAskedToLogInForThePhone() {
        // Guests see a login hint instead of the phone number, and a negotiable salary shows as
        // "面议". The save button stays enabled for them.
        FamilyJobDetailsActivity a = Robolectric.buildActivity(FamilyJobDetailsActivity.class,
                new Intent().putExtra("jobId", "3602")).setup().get();
        waitUntil(() -> "高一英语家教".equals(text(a, R.id.tvTitle_familyjob)));
        assertEquals("登录后查看联系方式", text(a, R.id.tvLinkPhone_familyjob));
        assertEquals("面议", text(a, R.id.tvSalary_familyjob));
        assertTrue(a.findViewById(R.id.btnRight_titlelayout).isEnabled());
    }
}
