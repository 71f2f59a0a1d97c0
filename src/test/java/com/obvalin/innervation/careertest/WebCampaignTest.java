/*
 * Robolectric tests of the campaign web screens. AdvActivity, AdvWvActivity and ADWebViewAcitivity
 * are built with a target address, and the tests check the URL each one loads into its WebView.
 * The tests also call methods of the page's jobclient JavaScript bridge directly and assert the
 * intents those calls start. page builds expected addresses on the test server, and js invokes
 * bridge methods by name.
 */
package com.obvalin.innervation.careertest;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ADWebViewAcitivity;
import com.obvalin.innervation.activity.AdvActivity;
import com.obvalin.innervation.activity.AdvWvActivity;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class WebCampaignTest extends CareerTestAreaTest {

    private String page(String path) {
        return "http://" + server.address() + path;
    }

    /**
     * Reflection is used here with every argument typed as String. The bridge method must take
     * exactly that many String parameters; for example, js(web, "bindPhone", "/touch/zt/wxyj")
     * calls bindPhone(String).
     */
    private static void js(WebView web, String method, String... args) {
        ClassParameter<?>[] params = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = ClassParameter.from(String.class, args[i]);
        }
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("jobclient"), method, params);
    }

    @Test // G5-24
    public void campaignPageSignsInAndOffersShareAndPhoneBinding() {
        logIn("1001");
        AdvActivity a = Robolectric.buildActivity(AdvActivity.class, intent(AdvActivity.class)
                .putExtra("advUrl", "http://203.0.113.10/touch/zt/wxyj").putExtra("showTitleBar", "true")).setup().get();
        WebView web = a.findViewById(R.id.wvUniversity_schoollife);
        // The screen first loads a login URL carrying a ticket rather than the campaign itself,
        // and the wait lasts until that URL is the last one loaded.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith(page("/touch/teach/login?ticks=")));
        // The ticks value in the URL must equal the ticket row the server stored for user 1001.
        String ticks = s(server.store().find("tickets", "userId", "1001"), "ticks");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(page("/touch/teach/login?ticks=" + ticks + "&phonecode=")));
        // The campaign address travels URL-encoded in the s parameter, so "://" becomes
        // "%3A%2F%2F" and each "/" becomes "%2F".
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&s=http%3A%2F%2F203.0.113.10%2Ftouch%2Fzt%2Fwxyj"));

        js(web, "shareFriends", "微信有奖", "快来参加");
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareFriendsActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("type_campus", share.getStringExtra("shareType"));

        js(web, "bindPhone", "/touch/zt/wxyj");
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), bind.getComponent().getClassName());
        // A result code of 5 from the phone screen makes the page reload through refeshsession,
        // with retUrl set to the campaign address and port 80 written out.
        shadowOf(a).receiveResult(bind, 5, null);
        assertEquals(page("/user/refeshsession?retUrl=http://203.0.113.10:80/touch/zt/wxyj"), shadowOf(web).getLastLoadedUrl());

        // photoPick takes the name of a page callback and starts an ACTION_PICK intent.
        js(web, "photoPick", "onPhoto");
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test // G5-25
    public void detailPageCarriesTheDeviceAndTheExtras() {
        AdvWvActivity a = Robolectric.buildActivity(AdvWvActivity.class, intent(AdvWvActivity.class)
                .putExtra("advUrl", "http://203.0.113.10/touch/zt/sxsxh/detail").putExtra("id", "7")).setup().get();
        // The URL is read right after setup with no wait, so this screen has to load it
        // synchronously.
        String url = shadowOf((WebView) a.findViewById(R.id.wvUniversity_schoollife)).getLastLoadedUrl();
        // For example, the expected URL is the detail path, then "?uid=" with the device value,
        // and last "&id=7" from the id extra.
        assertTrue(url, url.startsWith(page("/touch/zt/sxsxh/detail?uid=")));
        assertTrue(url, url.endsWith("&id=7"));
        assertTrue(texts(a.findViewById(R.id.title_bar)).contains("活动详情|"));
    }

    @Test // G5-26
    public void adDetailShowsTheAdTextOrItsPageOrAnError() {
        ADWebViewAcitivity ad = Robolectric.buildActivity(ADWebViewAcitivity.class,
                intent(ADWebViewAcitivity.class).putExtra("url", "adkey:CLIENT_JD")).setup().get();
        WebView adView = ad.findViewById(R.id.wvUniversity_schoollife);
        waitUntil(() -> shadowOf(adView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(adView).getLastLoadDataWithBaseURL().data.contains("完善简历后投递"));

        ADWebViewAcitivity web = Robolectric.buildActivity(ADWebViewAcitivity.class, intent(ADWebViewAcitivity.class)
                .putExtra("url", "http://203.0.113.10/touch/zt/zdlm").putExtra("hideTitleBar", true)).setup().get();
        assertEquals(page("/touch/zt/zdlm"), shadowOf((WebView) web.findViewById(R.id.wvUniversity_schoollife)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.title_bar).getVisibility());

        ADWebViewAcitivity none = Robolectric.buildActivity(ADWebViewAcitivity.class,
                intent(ADWebViewAcitivity.class).putExtra("url", "adkey:NO_SUCH_AD")).setup().get();
        waitUntil(() -> none.findViewById(R.id.llError_webview).getVisibility() == View.VISIBLE);
        assertEquals("没有该广告", lastToast());
    }
}
