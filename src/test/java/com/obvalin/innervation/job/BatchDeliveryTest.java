/*
 * Checks batch résumé delivery from the batch screen: three jobs are listed, and the first two are
 * ticked and committed. A gold member then confirms, and both applications reach the store before
 * the tracking offer shows. Any other user gets only the upgrade offer, and nothing is applied.
 */
package com.obvalin.innervation.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BatchDeliveryResumeActivity;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.JobUpgradeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BatchDeliveryTest extends JobAreaTest {

    /** The batch screen for the jobs, with two of the not yet applied ones ticked and committed. */
    private BatchDeliveryResumeActivity commitTwo(String userId) {
        // Opens the screen with three comma-joined job ids. It waits for all three rows, because
        // they load asynchronously, then ticks the first two. The commit label must count 2 before
        // it is clicked.
        logIn(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchDeliveryResumeActivity.class)
                .putExtra("allId", "3001,3002,3003");
        BatchDeliveryResumeActivity a = Robolectric.buildActivity(BatchDeliveryResumeActivity.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(R.id.batch_delivery_resume_listview);
        settle(() -> count(list) == 3);
        tap(list, 0);
        tap(list, 1);
        TextView commit = (TextView) a.findViewById(R.id.batch_delivery_commit);
        assertEquals("投递简历(已选2)", text(commit));
        commit.performClick();
        return a;
    }

    /**
     * Waits until the latest dialog is of the type and showing. An earlier dialog of another type
     * is therefore never returned by mistake.
     */
    private static <T extends Dialog> T dialog(Class<T> type) {
        settle(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    // G2-8 a gold member delivers the résumé to the ticked jobs at once
    @Test
    public void goldMemberBatchDelivers() {
        // VIP level "2" is the gold membership. The confirm dialog comes first, and only after it
        // is accepted are both applications stored and the upgrade dialog with tracking shown.
        server.store().setVip("1001", "2");
        commitTwo("1001");
        dialog(JobDialog.class).getPositiveButton().performClick();
        settle(() -> applied("1001", "3001") && applied("1001", "3002"));
        assertTrue(texts(dialog(JobUpgradeDialog.class).getWindow().getDecorView()).contains("查看投递跟踪"));
    }

    // G2-8 batch delivery stays a paid (gold-member) feature: others get the upgrade offer only
    @Test
    public void othersGetUpgradeOffer() {
        // User 1002 keeps its default level, so committing goes straight to the upgrade offer with
        // the price text. No application for the first ticked job is stored.
        commitTwo("1002");
        JobUpgradeDialog offer = dialog(JobUpgradeDialog.class);
        assertTrue(texts(offer.getWindow().getDecorView()).contains("简历批量投递是金领会员（2元/月）特权"));
        assertFalse(applied("1002", "3001"));
    }
}
