/*
 * Drives the newspaper list and its details screen under Robolectric against the test server, with
 * user 1001 logged in. Each test calls openPapers first, which builds the list screen and waits
 * until its rows are bound. openFromRow clicks a button in the first row, checks that the started
 * intent targets the details screen, and builds that screen from the same intent. The subscription
 * tests find the showing JobDialog and confirm it. They then check the toast, the button text, and
 * that the server's subscriptions table is still empty.
 */
package com.obvalin.innervation.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.NewsPaperActivity;
import com.obvalin.innervation.activity.NewsPaperDetailsActivity;
import com.obvalin.innervation.view.JobDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsPaperTest extends ContentAreaTest {

    /**
     * Set by openPapers, and read by openFromRow and the tests, so openPapers must run first in
     * each test.
     */
    private NewsPaperActivity papers;
    private ListView list;

    private void openPapers() {
        logIn("1001");
        papers = Robolectric.buildActivity(NewsPaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsPaperActivity.class)).setup().get();
        list = papers.findViewById(R.id.lvnewspaper_newspaper);
        // The wait needs both three rows and the price text in the last row, so the assertions
        // that follow read rows whose texts are already shown.
        waitUntil(() -> adapterOf(list).getCount() == 3 && texts(row(list, 2)).contains("2元/月"));
    }

    /** Opens the details screen the way the list row's button asked for. */
    private NewsPaperDetailsActivity openFromRow(int button) {
        row(list, 0).findViewById(button).performClick();
        // getNextStartedActivity removes the recorded intent, so a second call in the same test
        // sees the next start, not this one.
        Intent next = shadowOf(papers).getNextStartedActivity();
        assertEquals(NewsPaperDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch a started intent by itself, so the details screen is built
        // here from that intent.
        return Robolectric.buildActivity(NewsPaperDetailsActivity.class, next).setup().get();
    }

    private static JobDialog shownJobDialog() {
        // Returns the first JobDialog still showing among the dialogs Robolectric recorded, or
        // null while none is up, so waitUntil can poll it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof JobDialog && d.isShowing()) {
                return (JobDialog) d;
            }
        }
        return null;
    }

    @Test // G4-37
    public void newspapersWithTheirHighlightsAndPrices() {
        openPapers();
        String first = texts(row(list, 0));
        // Passing the row text as the message makes a failure print what the row actually showed.
        assertTrue(first, first.contains("招聘会专刊|") && first.contains("3元/月"));
        assertTrue(first.contains("【近期看点】本周北京高校双选会汇总"));
        assertEquals("立即订阅", ((TextView) row(list, 0).findViewById(R.id.btnorder_newspaperitem)).getText().toString());
    }

    @Test // G4-38
    public void readTheSampleIssueAndTheRecentHighlights() {
        openPapers();
        NewsPaperDetailsActivity sample = openFromRow(R.id.btnTryRead_newspaper);
        WebView web = sample.findViewById(R.id.wvContent_newspaperdetails);
        // The details HTML goes through loadDataWithBaseURL once the server answers, so the test
        // waits until the shadow has recorded that call.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本期收录北京、上海、武汉三地的高校招聘会。"));
        assertEquals("样刊试读", ((TextView) sample.findViewById(R.id.title_subject)).getText().toString());

        // Same list and same first row, but the recent-highlights view starts a second details
        // screen with other content.
        NewsPaperDetailsActivity recent = openFromRow(R.id.tvRecent_newpaperitem);
        WebView web2 = recent.findViewById(R.id.wvContent_newspaperdetails);
        waitUntil(() -> shadowOf(web2).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web2).getLastLoadDataWithBaseURL().data.contains("北京大学、清华大学本周共有12场双选会。"));
    }

    @Test // G4-39: subscribing from the list is paid: the stand-in answers unpaid and nothing is subscribed
    public void subscribingFromTheListAnswersUnpaid() {
        openPapers();
        row(list, 0).findViewById(R.id.btnorder_newspaperitem).performClick();
        // Subscribing first shows a confirmation dialog; nothing is sent until its positive button
        // is clicked.
        waitUntil(() -> shownJobDialog() != null);
        shownJobDialog().getPositiveButton().performClick();
        waitUntil(() -> "报刊订阅需付费，未完成支付".equals(lastToast()));
        assertEquals("立即订阅", ((TextView) row(list, 0).findViewById(R.id.btnorder_newspaperitem)).getText().toString());
        // After the unpaid answer, the row still offers subscribing and no subscription record was
        // stored.
        assertEquals(0, server.store().table("subscriptions").size());
    }

    @Test // G4-39: 立即订阅 on the details screen: same bind check, confirm, unpaid answer
    public void subscribingFromTheDetailsAnswersUnpaid() {
        openPapers();
        NewsPaperDetailsActivity details = openFromRow(R.id.btnTryRead_newspaper);
        // The details screen has its own subscribe button, which goes through the same dialog and
        // answer as the list row.
        TextView subscribe = details.findViewById(R.id.btnSubscribe_newspaperdetails);
        subscribe.performClick();
        waitUntil(() -> shownJobDialog() != null);
        shownJobDialog().getPositiveButton().performClick();
        waitUntil(() -> "报刊订阅需付费，未完成支付".equals(lastToast()));
        assertEquals("立即订阅", subscribe.getText().toString());
        assertEquals(0, server.store().table("subscriptions").size());
    }
}
