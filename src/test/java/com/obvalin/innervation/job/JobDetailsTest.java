/*
 * Exercises the job details screen against jobs in the server store: shown fields, the company
 * tab, collecting, marking useful, applying, calling, related jobs and the tip. Applying includes
 * the club step needed for a 双选会 job. open() builds the activity and waits until the assess row is
 * enabled, which is taken as the sign that details and the user's options are shown. The
 * controller is kept in a field so that a test can pause and resume the same activity. Dialogs are
 * picked by type through the dialog helper.
 */
package com.obvalin.innervation.job;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.activity.MaybeJobActivity;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.JobUpgradeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest extends JobAreaTest {
    /**
     * Holds the controller from the most recent open. callsEmployer uses it to pause and resume
     * the screen after the dial intent, as happens when the user returns from the dialer.
     */
    private ActivityController<JobDetailsActivity> controller;

    /** The details of the job, once its details and the user's options with it are shown. */
    private JobDetailsActivity open(String jobId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailsActivity.class).putExtra("jobId", jobId);
        controller = Robolectric.buildActivity(JobDetailsActivity.class, intent).setup();
        JobDetailsActivity a = controller.get();
        // The assess row stays disabled until loading finishes, so waiting for it to be enabled
        // keeps the tests from reading empty fields.
        settle(() -> a.findViewById(R.id.llAssess_jobdetails).isEnabled());
        return a;
    }

    private static String shown(JobDetailsActivity a, int id) {
        return text(a.findViewById(id));
    }

    /** The latest dialog once it is of the type and showing. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        settle(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    // G2-9 a job's details
    @Test
    public void showsDetails() {
        JobDetailsActivity a = open("3001");
        // The title only has to contain the job name. The salary shows the range with its unit,
        // and the useful count is shown with a prefix as 有用12.
        assertTrue(shown(a, R.id.tvTitle_jobdetails).contains("Java开发工程师"));
        assertEquals("12000-18000 元/月", shown(a, R.id.tvSalary_jobdetails));
        assertEquals("远景科技有限公司", shown(a, R.id.btnCompany_jobdetails));
        assertEquals("刘女士", shown(a, R.id.tvcontactname_jobdetails));
        assertEquals("有用12", shown(a, R.id.tvNum_jobdetails));
    }

    // G2-10 the company tab
    @Test
    public void companyTab() {
        JobDetailsActivity a = open("3001");
        // The company section becomes visible only after the tab click is processed, so its
        // visibility is awaited before its texts are read.
        a.findViewById(R.id.linLayCompanyTitle).performClick();
        settle(() -> a.findViewById(R.id.linLayCompany).getVisibility() == View.VISIBLE);
        assertEquals("远景科技有限公司", shown(a, R.id.tvCompany_companydetails));
        assertTrue(shown(a, R.id.tvIntroduce_companydetails).startsWith("远景科技专注"));
    }

    // G2-11 collect, then take it back
    @Test
    public void collectsAndCancels() {
        logIn("1002");
        JobDetailsActivity a = open("3001");
        View collect = a.findViewById(R.id.right_label);
        // The label must show the collected text and be enabled again before the next click
        // counts. The store holds one matching collection after the first click and none after the
        // second.
        collect.performClick();
        settle(() -> "已收藏".equals(text(collect)) && collect.isEnabled());
        assertEquals(1, server.store().count("collections", k -> "1002".equals(s(k, "userId")) && "3001".equals(s(k, "targetId"))));
        collect.performClick();
        settle(() -> "收藏".equals(text(collect)));
        assertEquals(0, server.store().count("collections", k -> "1002".equals(s(k, "userId")) && "3001".equals(s(k, "targetId"))));
    }

    // G2-12 mark the job useful
    @Test
    public void marksUseful() {
        logIn("1002");
        JobDetailsActivity a = open("3001");
        // Marking the job useful raises the shown count from 12 to 13 and stores one praise row
        // for this user and job.
        a.findViewById(R.id.llAssess_jobdetails).performClick();
        settle(() -> "有用13".equals(shown(a, R.id.tvNum_jobdetails)));
        assertEquals(1, server.store().count("praises", p -> "1002".equals(s(p, "userId")) && "3001".equals(s(p, "targetId"))));
    }

    // G2-13 apply: résumé check, confirm, then the (upsell) delivery dialog
    @Test
    public void appliesToJob() {
        logIn("1001");
        JobDetailsActivity a = open("3002");
        // Applying first shows a confirm JobDialog. After it is accepted, the apply button text
        // starts with 已投递, the application is stored, and the upsell dialog follows.
        a.findViewById(R.id.llApply_jobdetails).performClick();
        dialog(JobDialog.class).getPositiveButton().performClick();
        settle(() -> shown(a, R.id.btnApply_jobdetails).startsWith("已投递"));
        assertTrue(applied("1001", "3002"));
        assertTrue(texts(dialog(JobUpgradeDialog.class).getWindow().getDecorView()).contains("升级并查看投递跟踪"));
    }

    // G2-13 a 双选会 job needs the club: an 18-digit ID card, then the application goes out
    @Test
    public void doubleChooseJobJoinsClubFirst() {
        logIn("1001");
        // Job 3014 needs club membership, so confirming the application opens the join dialog with
        // an ID card field. A five-digit entry shows the error and leaves the same dialog open. An
        // 18-character entry is accepted, after which both the application and the club member row
        // are stored.
        JobDetailsActivity a = open("3014");
        a.findViewById(R.id.llApply_jobdetails).performClick();
        dialog(JobDialog.class).getPositiveButton().performClick();
        settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etIDCard_jion_double_member_dialog) != null);
        JobDialog join = (JobDialog) ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.etIDCard_jion_double_member_dialog)).setText("12345");
        join.getPositiveButton().performClick();
        assertEquals("身份证号码输入错误，请确认！", text(join.findViewById(R.id.tvErrorMsg_jion_double_member_dialog)));
        ((EditText) join.findViewById(R.id.etIDCard_jion_double_member_dialog)).setText("42010619990101123X");
        join.getPositiveButton().performClick();
        settle(() -> applied("1001", "3014"));
        assertTrue(server.store().find("clubMembers", "userId", "1001") != null);
    }

    // G2-14 call the employer (two numbers: choose one), then the call is logged
    @Test
    public void callsEmployer() {
        logIn("1001");
        JobDetailsActivity a = open("3001");
        // The job has two contact numbers, so a list dialog opens. Clicking item 1 picks the
        // second number, and the dial intent carries it as a tel URI.
        a.findViewById(R.id.llcontactphone_jobdetails).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(1);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());
        // Pausing and resuming the same activity stands for coming back from the dialer. Exactly
        // one applyCalls row for this user and job must then appear.
        controller.pause().resume();
        settle(() -> server.store().count("applyCalls", r -> "1001".equals(s(r, "userId")) && "3001".equals(s(r, "jobId"))) == 1);
    }

    // G2-15 jobs the user may also like
    @Test
    public void maybeJobs() {
        JobDetailsActivity a = open("3001");
        ViewGroup maybe = (ViewGroup) a.findViewById(R.id.maybe_job_detail);
        // The related list fills asynchronously up to five rows. Show all opens MaybeJobActivity
        // with the current job's name, and tapping the first row opens details for job 3013.
        settle(() -> maybe.getChildCount() == 5);
        assertTrue(texts(maybe.getChildAt(0)).contains("前端开发工程师"));
        a.findViewById(R.id.maybe_job_all).performClick();
        Intent all = shadowOf(a).getNextStartedActivity();
        assertEquals(MaybeJobActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("Java开发工程师", all.getStringExtra("job_name"));
        maybe.getChildAt(0).performClick();
        assertEquals("3013", shadowOf(a).getNextStartedActivity().getStringExtra("jobId"));
    }

    // G2-16 the promo tip
    @Test
    public void promoTip() {
        JobDetailsActivity a = open("3001");
        // The tip appears only after loading, so its visibility is awaited before its text is
        // compared.
        settle(() -> a.findViewById(R.id.tvRemind_jobdetails).getVisibility() == View.VISIBLE);
        assertEquals("完善简历后投递，被企业查看的机会更大哦！", shown(a, R.id.tvRemind_jobdetails));
    }
}
