/*
 * Checks the screens that show web content or links, each built straight from an intent with no
 * login. The activity list is waited on until both rows load, and its rows are clicked to see one
 * open a browser view intent and the other the newspaper screen. The wonderful screen gets a url
 * extra that is either an adkey: key, whose HTML it fetches from the server, or a web address,
 * which it loads with the test server's address as host. The video talks test calls the page's
 * JavaScript bridge by reflection, from a separate thread, and then from the test thread.
 */
package com.obvalin.innervation.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ActivitiesActivity;
import com.obvalin.innervation.activity.NewsPaperActivity;
import com.obvalin.innervation.activity.VideoSpeechActivity;
import com.obvalin.innervation.activity.WonderfulActivity;
import com.obvalin.innervation.activity.ZhiShuoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends ContentAreaTest {

    /**
     * Explicit intent for the given screen with no extras; the tests add their extras on top.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test // G4-40
    public void activitiesZoneListsActivitiesAndOpensTheirLinks() {
        ActivitiesActivity a = Robolectric.buildActivity(ActivitiesActivity.class, intent(ActivitiesActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.xListview_activity_act);
        waitUntil(() -> adapterOf(list).getCount() == 2);
        assertTrue(texts(row(list, 0)).contains("暑期实习训练营"));
        // The first row's link leaves the app as an ACTION_VIEW intent carrying the link as its
        // data.
        list.performItemClick(row(list, 0), 0, 0);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://203.0.113.10/touch/zt/sxsxh/detail", web.getDataString());
        // The second row starts an in-app screen instead of a browser.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(NewsPaperActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // G4-41
    public void wonderfulShowsAnAdTextOrAWebPage() {
        WonderfulActivity ad = Robolectric.buildActivity(WonderfulActivity.class,
                intent(WonderfulActivity.class).putExtra("url", "adkey:WAP_READ_SXZK").putExtra("title", "实习")).setup().get();
        WebView adView = ad.findViewById(R.id.wondful_webview);
        // For an adkey: url the ad's HTML arrives through loadDataWithBaseURL after the server
        // answers, so the test waits for it.
        waitUntil(() -> shadowOf(adView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(adView).getLastLoadDataWithBaseURL().data.contains("本期精选50个暑期实习岗位。"));

        WonderfulActivity page = Robolectric.buildActivity(WonderfulActivity.class,
                intent(WonderfulActivity.class).putExtra("url", "http://203.0.113.10/touch/zt/wxyj").putExtra("title", "专题")).setup().get();
        WebView pageView = page.findViewById(R.id.wondful_webview);
        // A web url is loaded during setup, so no wait is needed; the loaded host is the test
        // server's address, not the host given in the extra.
        assertEquals("http://" + server.address() + "/touch/zt/wxyj", shadowOf(pageView).getLastLoadedUrl());
    }

    @Test // G4-41: an ad key the server does not have shows the error layout with its retry button
    public void unknownAdShowsTheErrorLayout() {
        WonderfulActivity ad = Robolectric.buildActivity(WonderfulActivity.class,
                intent(WonderfulActivity.class).putExtra("url", "adkey:NO_SUCH_AD").putExtra("title", "广告")).setup().get();
        // The error layout turns visible only after the server answers that the key is unknown, so
        // the test waits on its visibility before reading the toast.
        waitUntil(() -> ad.findViewById(R.id.wondllError_webview).getVisibility() == View.VISIBLE);
        assertEquals("没有该广告", lastToast());
        assertEquals(View.GONE, ad.findViewById(R.id.wondwebll_adwebview).getVisibility());
    }

    @Test // G4-42
    public void videoTalksPageLoadsAndItsScriptCanCloseIt() throws Exception {
        VideoSpeechActivity a = Robolectric.buildActivity(VideoSpeechActivity.class, intent(VideoSpeechActivity.class)).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals("http://" + server.address() + "/touch/zt/video/index", shadowOf(web).getLastLoadedUrl());
        // The bridge's class is not referenced here, so its methods are looked up by name and
        // called through reflection.
        Object jobclient = shadowOf(web).getJavascriptInterface("jobclient");
        // The page's script calls the bridge on a thread of its own, not on the UI thread.
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                jobclient.getClass().getMethod("shareFriends", String.class, String.class).invoke(jobclient, "视频宣讲", "一起来看");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        bridge.start();
        // join ensures the bridge thread has ended, so any exception from invoke is already held
        // in failed[0] when the assertion reads it.
        bridge.join();
        assertEquals(null, failed[0]);
        // The share call has to end in a showing popup window, so the wait polls until the latest
        // popup exists and is showing.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // This time finish is called from the test thread, and the activity has to end up
        // finishing.
        jobclient.getClass().getMethod("finish").invoke(jobclient);
        waitUntil(a::isFinishing);
    }

    @Test // G4-43
    public void zhiShuoLoadsTheCampusPostsPage() {
        ZhiShuoActivity a = Robolectric.buildActivity(ZhiShuoActivity.class, intent(ZhiShuoActivity.class)).setup().get();
        WebView web = a.findViewById(R.id.wv_enterprise_des);
        // Only the prefix is checked, because this test does not pin the bgcolor value that
        // follows it.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://" + server.address() + "/touch/mjobcampus/postsaid?bgcolor="));
    }
}
