/*
 * Robolectric tests of the comment screen for article 5001. openComments builds the screen, waits
 * for its four rows and keeps the screen and list in fields for the tests. Posting, refusing an
 * empty comment and praising are each checked on the screen and in the server's store.
 */
package com.obvalin.innervation.content;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ReadCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends ContentAreaTest {

    private ReadCommentActivity a;
    private ListView list;

    private void openComments() {
        // The commentCount extra supplies the number in the title, which reads 查看评论(3) after one
        // post.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReadCommentActivity.class)
                .putExtra("targetid", "5001").putExtra("targettype", "26").putExtra("commentCount", 2);
        a = Robolectric.buildActivity(ReadCommentActivity.class, i).setup().get();
        list = a.findViewById(R.id.lvcommentlist_readcomment);
        // The two stored comments give four rows: row 0 opens the hot section and row 2 opens the
        // latest section.
        waitUntil(() -> adapterOf(list).getCount() == 4);
    }

    @Test // G4-32
    public void hotAndLatestCommentsThenPostOne() {
        logIn("1001");
        openComments();
        assertTrue(texts(row(list, 0)).contains("热门评论|") && texts(row(list, 0)).contains("很实用，谢谢！"));
        assertTrue(texts(row(list, 2)).contains("最新评论|") && texts(row(list, 2)).contains("李娜"));
        a.findViewById(R.id.tvcomment_readcomment).performClick();
        Dialog d = shownDialogWith(R.id.etcontent_popupwindow);
        ((EditText) d.findViewById(R.id.etcontent_popupwindow)).setText("同意楼上");
        d.findViewById(R.id.btncommit_popupwindow).performClick();
        // One new comment brings the list to six rows, and the new comment heads the latest
        // section at row 3.
        waitUntil(() -> adapterOf(list).getCount() == 6);
        assertEquals("评论成功", lastToast());
        assertTrue(texts(row(list, 3)).contains("最新评论|") && texts(row(list, 3)).contains("同意楼上"));
        assertEquals("查看评论(3)", ((TextView) a.findViewById(R.id.title_subject)).getText().toString());
        assertEquals(1, server.store().count("comments", c -> "同意楼上".equals(s(c, "content"))));
    }

    @Test // G4-32: an empty comment is not sent
    public void emptyCommentIsRefused() {
        logIn("1001");
        openComments();
        a.findViewById(R.id.tvcomment_readcomment).performClick();
        // The commit is pressed with no text entered.
        shownDialogWith(R.id.etcontent_popupwindow).findViewById(R.id.btncommit_popupwindow).performClick();
        assertEquals("请输入评论内容", lastToast());
        // The stored count for article 5001 stays at the two seeded comments.
        assertEquals(2, server.store().count("comments", c -> "5001".equals(s(c, "targetId")) && "26".equals(s(c, "targetType"))));
    }

    @Test // G4-33
    public void praiseAComment() {
        openComments();
        View liSi = row(list, 1);
        TextView praise = liSi.findViewById(R.id.tvpraise_commentitem);
        // A comment with no praise shows empty text, not "0".
        assertEquals("", praise.getText().toString());
        praise.performClick();
        // Row 1 is comment 6002; its praise count reaches the server first, and only then does the
        // row show "1".
        waitUntil(() -> "1".equals(s(server.store().byId("comments", "6002"), "praise")));
        waitUntil(() -> "1".contentEquals(((TextView) row(list, 1).findViewById(R.id.tvpraise_commentitem)).getText()));
        // A single click leaves exactly one praise record.
        assertEquals(1, server.store().table("praises").size());
    }
}
