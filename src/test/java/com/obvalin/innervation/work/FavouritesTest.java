/*
 * Robolectric tests of a user's saved items. They check that the hub screen opens the favourites
 * list and the records screen, and that the favourites list shows, opens, filters by job type and
 * deletes saved entries. Rows are found by their shown text through the WorkAreaTest helpers.
 */
package com.obvalin.innervation.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.CampusJobDetailActivity;
import com.obvalin.innervation.activity.CollectAndRecordActivity;
import com.obvalin.innervation.activity.CollectListActivity;
import com.obvalin.innervation.activity.RemindRecordActivity;
import com.obvalin.innervation.view.JobDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends WorkAreaTest {

    @Test // G2-33
    public void hubOpensFavouritesAndRecords() {
        logIn("1001");
        CollectAndRecordActivity hub = Robolectric.buildActivity(CollectAndRecordActivity.class).setup().get();
        hub.findViewById(R.id.collect).performClick();
        assertEquals(CollectListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.remind).performClick();
        // The records screen starts only after a wait, unlike the favourites screen, so the test
        // waits for an intent to be queued before it reads that intent.
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(RemindRecordActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // G2-34
    public void listsFiltersAndDeletesFavourites() {
        logIn("1001");
        CollectListActivity a = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.collect_list);
        // User 1001 has four favourites of mixed kinds, including a job fair and an article.
        waitUntil(() -> adapterOf(list).getCount() == 4);
        assertTrue(rows(list), rows(list).startsWith("[复旦大学综合招聘会|"));
        assertTrue(rows(list).contains("[面试前要准备的五件事|"));
        tapRow(list, "复旦大学综合招聘会");
        Intent fair = shadowOf(a).getNextStartedActivity();
        assertEquals(CampusJobDetailActivity.class.getName(), fair.getComponent().getClassName());
        // A saved job fair opens the campus job details screen with the fair's id under "id".
        assertEquals("4502", fair.getStringExtra("id"));

        a.findViewById(R.id.btnall_listview).performClick();
        tapRow(popupList(), "全职");
        // The full-time filter keeps two of the four favourites.
        waitUntil(() -> adapterOf(list).getCount() == 2);
        assertTrue(rows(list).contains("[Java开发工程师|远景科技有限公司|"));

        longPressRow(list, "Java开发工程师");
        assertTrue(dialogShows("确定要删除Java开发工程师吗？"));
        ((JobDialog) dialog()).getPositiveButton().performClick();
        waitUntil(() -> adapterOf(list).getCount() == 1);
        // Deleting the row removes its record, targetId 3001, from the collections table on the
        // server.
        assertEquals(0, count("collections", k -> "3001".equals(s(k, "targetId"))));
    }
}
