/*
 * Robolectric tests of the screen that lists a user's job applications. They cover listing the
 * applications, opening a job, filtering by type, deleting an application, and the delivery status
 * that only gold members can see. Each test starts with openAs, and the WorkAreaTest helpers then
 * read, tap and long-press rows by the text they show.
 */
package com.obvalin.innervation.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.DeliverListActivity;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.view.JobDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveriesTest extends WorkAreaTest {

    private DeliverListActivity a;
    private ListView list;

    /**
     * Sets the fields a and list, so every test must call it before using them. The adapter fills
     * its rows after setup, so the method waits until user 1001's two applications are shown.
     */
    private void openAs(String userId) {
        logIn(userId);
        a = Robolectric.buildActivity(DeliverListActivity.class).setup().get();
        list = a.findViewById(R.id.deliver_list);
        waitUntil(() -> adapterOf(list).getCount() == 2);
    }

    @Test // G2-30
    public void listsFiltersAndOpensTheDeliveries() {
        openAs("1001");
        // Passing rows(list) as the message prints every row if this check fails. Each row is
        // wrapped in brackets and each of its texts ends with "|".
        assertTrue(rows(list), rows(list).startsWith("[游戏策划|星辰互娱|"));
        assertTrue(rows(list).contains("[管理培训生|蓝海银行|"));
        tapRow(list, "管理培训生");
        Intent job = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("3003", job.getStringExtra("jobId"));

        a.findViewById(R.id.btnall_listview).performClick();
        ListView types = popupList();
        tapRow(types, "兼职");
        // Picking the part-time filter leaves no application. The screen reports this through its
        // empty view, and the filter button's label takes the choice.
        waitUntil(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("亲，筛选条件中暂无投递记录哟！", text(a, R.id.empty_view));
        assertEquals("兼职", text(a, R.id.all_option_label));
    }

    @Test // G2-31
    public void deletesADelivery() {
        openAs("1001");
        longPressRow(list, "游戏策划");
        assertTrue(dialogShows("确定要删除游戏策划吗？"));
        ((JobDialog) dialog()).getPositiveButton().performClick();
        waitUntil(() -> adapterOf(list).getCount() == 1);
        assertEquals(0, count("applications", r -> "2".equals(s(r, "id"))));
        assertTrue(rows(list).contains("管理培训生|"));
    }

    @Test // G2-32
    public void deliveryStatusIsForGoldMembers() {
        openAs("1001");
        View state = rowView(list, "游戏策划").findViewById(R.id.tvstoretime_usercenteritem);
        assertEquals("查看投递状态", ((android.widget.TextView) state).getText().toString());
        state.performClick();
        assertTrue(dialogShows("简历投递跟踪是金领会员（2元/月）特权"));
        dialog().findViewById(R.id.delivery_dialog_upgrade).performClick();
        // Pressing the upgrade button in the dialog leaves the server-side membership at "0".
        assertEquals("0", s(server.store().user("1001"), "vip"));

        // Raising the in-memory membership is enough here. rows asks the adapter for fresh row
        // views, and those views now show the delivery states without reloading the list.
        HomeFragment.userInfo.vip = "2";
        assertTrue(rows(list).contains("[管理培训生|蓝海银行|"));
        assertTrue(rows(list), rows(list).contains("已查看|"));
        assertTrue(rows(list).contains("已送达|"));
    }
}
