/*
 * Exercises the article screen as it opens a collected news item, id 9201 with type 11, both
 * logged in and logged out. openNews builds the screen and waits until the title is filled from
 * the server. The tests then read the body from the web view, collect the item through the title
 * bar's right button, or post a comment through a dialog. Server effects are checked by counting
 * matching records in the store's collections and comments tables.
 */
package com.obvalin.innervation.content;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.WritingsActivity;
import com.obvalin.innervation.model.NewsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WritingsTest extends ContentAreaTest {

    /** As the collect list opens a collected news article (type 11). */
    private WritingsActivity openNews() {
        // Only the id is set; the title and body come from the server for this id.
        NewsInfo info = new NewsInfo();
        info.id = "9201";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WritingsActivity.class)
                .putExtra("newsInfo", info).putExtra("type", "11");
        WritingsActivity a = Robolectric.buildActivity(WritingsActivity.class, i).setup().get();
        TextView title = a.findViewById(R.id.tvnewstitle_newsdetail);
        // The title is filled once the server answers, so callers can read loaded content without
        // waiting again.
        waitUntil(() -> title.getText().length() > 0);
        return a;
    }

    @Test // G4-34
    public void readACollectedNewsArticle() {
        WritingsActivity a = openNews();
        assertEquals("多地出台高校毕业生就业新政", ((TextView) a.findViewById(R.id.tvnewstitle_newsdetail)).getText().toString());
        WebView web = a.findViewById(R.id.wvDetails_newsdetails);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("多地推出见习补贴和创业扶持。"));
        assertEquals("评论", ((TextView) a.findViewById(R.id.tvreadcomment_newsdetails)).getText().toString());
    }

    @Test // G4-35
    public void collectTheNewsArticle() {
        logIn("1001");
        WritingsActivity a = openNews();
        // The right-hand title bar button collects the article for the logged-in user.
        a.findViewById(R.id.tvRight_titlelayout).performClick();
        waitUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals(1, server.store().count("collections",
                c -> "1001".equals(s(c, "userId")) && "news".equals(s(c, "kind")) && "9201".equals(s(c, "targetId"))));
    }

    @Test // G4-35: collecting needs a login
    public void collectingLoggedOutOpensTheLoginScreen() {
        WritingsActivity a = openNews();
        a.findViewById(R.id.tvRight_titlelayout).performClick();
        // Logged out, the tap starts the login screen instead of sending a request; peek leaves
        // the intent queued for the next line to take.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LogonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No news collection was stored for any user.
        assertEquals(0, server.store().count("collections", c -> "news".equals(s(c, "kind"))));
    }

    @Test // G4-36
    public void commentOnTheNewsArticle() {
        logIn("1001");
        WritingsActivity a = openNews();
        // Tapping the comment field opens a dialog that holds the real input and submit button.
        a.findViewById(R.id.etcomment_newsdetails).performClick();
        Dialog d = shownDialogWith(R.id.etcontent_popupwindow);
        ((EditText) d.findViewById(R.id.etcontent_popupwindow)).setText("政策很及时");
        d.findViewById(R.id.btncommit_popupwindow).performClick();
        TextView count = a.findViewById(R.id.tvreadcomment_newsdetails);
        // The count view changes from its label to the number of comments once the post is
        // accepted, so the wait ends on the text 1.
        waitUntil(() -> "1".contentEquals(count.getText()));
        assertEquals("评论成功", lastToast());
        assertEquals(1, server.store().count("comments",
                c -> "11".equals(s(c, "targetType")) && "9201".equals(s(c, "targetId")) && "政策很及时".equals(s(c, "content"))));
    }
}
