/*
 * Robolectric tests of the article screens: a list of one article type, and the detail screen with
 * its comment count, comment dialog, more menu and company link. openArticle builds the detail
 * screen and waits until the comment count view carries a tag, the sign that the detail request
 * has finished. openMore opens the title bar's more popup, whose grid has collect first and share
 * targets after it. Tests that post or collect log in first, and counts in the server's store
 * confirm what reached it.
 */
package com.obvalin.innervation.content;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ArticleDetailActivity;
import com.obvalin.innervation.activity.ArticleListActivity;
import com.obvalin.innervation.activity.EnterpriseHomeActivity;
import com.obvalin.innervation.activity.LogonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends ContentAreaTest {

    /**
     * The entId extra decides whether the company button is offered; an empty string hides it.
     */
    private ArticleDetailActivity openArticle(String id, String entId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("id", id).putExtra("entId", entId);
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        TextView comments = a.findViewById(R.id.tvComment_content_detail);
        // A tag on the comment count view is the readiness signal, because its text alone could
        // not show that the detail has loaded.
        waitUntil(() -> comments.getTag() != null);
        return a;
    }

    @Test // G4-26
    public void dailyHighlightsListNewestFirstAndOpenAnArticle() {
        // The type is an int extra; type 9 is titled 每日精彩.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class).putExtra("type", 9);
        ArticleListActivity a = Robolectric.buildActivity(ArticleListActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.xListview_article_list);
        // Five articles are listed; row 0 holds id 5005 and the title 薪资谈判的技巧, which shows the
        // order is newest first.
        waitUntil(() -> adapterOf(list).getCount() == 5);
        assertEquals("每日精彩", ((TextView) a.findViewById(R.id.title_subject)).getText().toString());
        assertTrue(texts(row(list, 0)).contains("薪资谈判的技巧"));
        // The item id passed is the adapter's own id for row 0.
        list.performItemClick(row(list, 0), 0, list.getAdapter().getItemId(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5005", next.getStringExtra("id"));
    }

    @Test // G4-27
    public void articleShowsItsPageAndCommentCount() {
        ArticleDetailActivity a = openArticle("5001", "2001");
        // "(2)" counts the two comments stored for article 5001.
        assertEquals("(2)评论", ((TextView) a.findViewById(R.id.tvComment_content_detail)).getText().toString());
        WebView web = a.findViewById(R.id.webview_content_detail);
        // The article body arrives through loadDataWithBaseURL, not as a page URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("提前了解公司"));
    }

    @Test // G4-28
    public void loggedInUserCommentsOnTheArticle() {
        logIn("1002");
        ArticleDetailActivity a = openArticle("5001", "2001");
        a.findViewById(R.id.tvAddComment_content_detail).performClick();
        // shownDialogWith finds the dialog that contains the comment edit field.
        Dialog d = shownDialogWith(R.id.etcontent_popupwindow);
        ((EditText) d.findViewById(R.id.etcontent_popupwindow)).setText("写得好");
        d.findViewById(R.id.btncommit_popupwindow).performClick();
        TextView count = a.findViewById(R.id.tvComment_content_detail);
        // The count going from (2) to (3) shows the screen refreshed after posting.
        waitUntil(() -> "(3)评论".contentEquals(count.getText()));
        assertEquals("评论成功", lastToast());
        // The comment is stored with targetType "26", the same type the comments screen is opened
        // with for this article.
        assertEquals(1, server.store().count("comments",
                c -> "写得好".equals(s(c, "content")) && "1002".equals(s(c, "userId")) && "26".equals(s(c, "targetType"))));
    }

    @Test // G4-28: no comment without login (no phone to log in with: the login screen opens)
    public void commentingLoggedOutOpensTheLoginScreen() {
        ArticleDetailActivity a = openArticle("5001", "2001");
        a.findViewById(R.id.tvAddComment_content_detail).performClick();
        // Without a login the login screen opens asynchronously, so the test peeks until an intent
        // is queued.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LogonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private PopupWindow openMore(ArticleDetailActivity a) {
        withText(a.findViewById(R.id.title_bar), "更多").performClick();
        // Clicking 更多 shows a popup, and getLatestPopupWindow returns that most recently shown
        // window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test // G4-29
    public void collectTheArticleFromTheMoreMenu() {
        logIn("1002");
        ArticleDetailActivity a = openArticle("5001", "2001");
        GridView targets = openMore(a).getContentView().findViewById(R.id.gv_articlesharefriends);
        // Collect is always the first grid item, ahead of any share targets.
        View collect = row(targets, 0);
        assertEquals("收藏", ((TextView) collect.findViewById(R.id.tvChannel_jobmarketitem)).getText().toString());
        targets.performItemClick(collect, 0, 0);
        waitUntil(() -> "收藏成功".equals(lastToast()));
        // The label changes in place on the same item view, from 收藏 to 已收藏.
        assertEquals("已收藏", ((TextView) collect.findViewById(R.id.tvChannel_jobmarketitem)).getText().toString());
        assertEquals(1, server.store().count("collections",
                c -> "1002".equals(s(c, "userId")) && "article".equals(s(c, "kind")) && "5001".equals(s(c, "targetId"))));
    }

    @Test // G4-30
    public void shareTheArticleWithAnotherApp() {
        // Registering one extra app for text/plain ACTION_SEND adds a share target to the grid,
        // placed after the built-in items.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.notes";
        app.activityInfo.name = "org.example.notes.Share";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "org.example.notes";
        app.nonLocalizedLabel = "记事本";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        ArticleDetailActivity a = openArticle("5001", "2001");
        GridView targets = openMore(a).getContentView().findViewById(R.id.gv_articlesharefriends);
        // Being the only registered app, 记事本 is the last item, at index count - 1.
        int notes = adapterOf(targets).getCount() - 1;
        targets.performItemClick(row(targets, notes), notes, notes);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text wraps the article title in 《》 inside a fixed sentence.
        assertEquals("推荐一篇好文章《面试前要准备的五件事》，快来看看吧！", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test // G4-31
    public void goToTheArticlesCompany() {
        ArticleDetailActivity a = openArticle("5001", "2001");
        a.findViewById(R.id.tvMore_bottom_content_detail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // assertNotNull fails with a clear message where getComponent below would otherwise throw
        // on null.
        assertNotNull(next);
        assertEquals(EnterpriseHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("entId"));
    }

    @Test // G4-31: an article of no company (or opened from a list with isShowMore false) offers no company button
    public void articleWithoutCompanyHidesTheCompanyButton() {
        // Article 5004 is opened with an empty entId, so the company button is set to GONE.
        ArticleDetailActivity a = openArticle("5004", "");
        assertEquals(View.GONE, a.findViewById(R.id.tvMore_bottom_content_detail).getVisibility());
    }
}
