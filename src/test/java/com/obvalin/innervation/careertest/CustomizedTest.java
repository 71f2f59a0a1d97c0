/*
 * Tests the school customisation screen: listing and editing the schools a user follows, deleting
 * the last one, and ordering the paid product. ordered() seeds a product order and one school row,
 * opens the screen with type "1" and waits for the one-row list. fromPicker() opens it with type
 * "0" as if coming back from the school picker with one local school and an empty network list.
 * Outcomes are checked against screen texts and against the number of customSchools rows the store
 * holds for the user.
 */
package com.obvalin.innervation.careertest;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.CustomizedActivity;
import com.obvalin.innervation.activity.CustomizedSchoolActivity;
import com.obvalin.innervation.model.CustomUniversityInfo;
import com.obvalin.innervation.view.JobDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomizedTest extends CareerTestAreaTest {

    /**
     * Reads the arguments as id and name pairs; a trailing unpaired value is ignored and no
     * arguments give an empty list.
     */
    private static ArrayList<CustomUniversityInfo> schools(String... idsAndNames) {
        ArrayList<CustomUniversityInfo> list = new ArrayList<CustomUniversityInfo>();
        for (int i = 0; i + 1 < idsAndNames.length; i += 2) {
            CustomUniversityInfo u = new CustomUniversityInfo();
            u.universityId = idsAndNames[i];
            u.universityName = idsAndNames[i + 1];
            list.add(u);
        }
        return list;
    }

    private int schoolsOf(String userId) {
        // Counts only the rows whose userId matches, so seeds made for other users do not affect
        // the result.
        return server.store().count("customSchools", r -> userId.equals(s(r, "userId")));
    }

    /** User 1001 holds the paid product and has customised 北京大学. */
    private CustomizedActivity ordered() {
        logIn("1001");
        // The order row and the single school row are seeded before the activity is built, so its
        // first load sees exactly one customised school.
        server.store().insert("productOrders", row("userId", "1001", "productCode", "2"));
        server.store().insert("customSchools", row("userId", "1001", "universityId", "10001"));
        CustomizedActivity a = Robolectric.buildActivity(CustomizedActivity.class, intent(CustomizedActivity.class).putExtra("type", "1")).setup().get();
        ListView list = a.findViewById(R.id.custom_results_listview);
        // The list fills in asynchronously; waiting for one row makes the later item lookups safe.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        return a;
    }

    @Test // G5-21
    public void customisedSchoolsAreListedAndEdited() {
        CustomizedActivity a = ordered();
        assertEquals("1|", texts(a.findViewById(R.id.choose_customized_result_school)));
        a.findViewById(R.id.customized_schoollayout).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomizedSchoolActivity.class.getName(), pick.getComponent().getClassName());
        // Opened from the list, the picker receives showtype "0".
        assertEquals("0", pick.getStringExtra("showtype"));
        // The picker returns the already stored school plus one new one, so saving should leave
        // two rows for the user (checked below).
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("locallist", schools("10001", "北京大学", "10002", "复旦大学")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.click_customized_school_layout).getVisibility());
        a.findViewById(R.id.click_customized_school).performClick();
        waitUntil(() -> a.findViewById(R.id.tvSuccess_clickSuccess) != null);
        assertEquals("修改定制成功|", texts(a.findViewById(R.id.tvSuccess_clickSuccess)));
        assertEquals(2, schoolsOf("1001"));
    }

    @Test // G5-21: deleting the last school asks first, then saves the change
    public void deletingTheLastSchoolConfirmsAndSaves() {
        CustomizedActivity a = ordered();
        ListView list = a.findViewById(R.id.custom_results_listview);
        // getView without a convert view builds the row; the long click puts the list into edit
        // mode.
        View school = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, school, 0, 0);
        // Binding the same row view again picks up the edit state, which shows the cancel control
        // that is clicked.
        list.getAdapter().getView(0, school, list).findViewById(R.id.career_customized_cancel).performClick();
        JobDialog confirm = (JobDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该学校吗？", confirm.getTitleView().getText().toString());
        confirm.getPositiveButton().performClick();
        // Confirming the dialog deletes the only row, so the count for user 1001 drops to zero.
        waitUntil(() -> schoolsOf("1001") == 0);
    }

    private CustomizedActivity fromPicker() {
        // The extras reproduce a return from the school picker with one local school and no
        // network schools.
        return Robolectric.buildActivity(CustomizedActivity.class, intent(CustomizedActivity.class).putExtra("type", "0")
                .putExtra("showtype", "1").putExtra("whostart", "CustomizedSchoolActivity")
                .putExtra("locallist", schools("10002", "复旦大学")).putExtra("networklist", schools())).setup().get();
    }

    @Test // G5-22
    public void orderingTheProductStaysUnpaidUnlessTheUserHoldsIt() {
        logIn("1002");
        CustomizedActivity a = fromPicker();
        assertEquals("提交订购|", texts(a.findViewById(R.id.click_customized_school)));
        a.findViewById(R.id.click_customized_school).performClick();
        // Without an order row the submit ends in the unpaid toast and no school is saved.
        waitUntil(() -> "该产品需付费订购，未完成支付".equals(lastToast()));
        assertEquals(0, schoolsOf("1002"));

        // With an order row for productCode "3", a fresh screen saves the school; the other tests
        // seed "2", so both codes let the save go through.
        server.store().insert("productOrders", row("userId", "1002", "productCode", "3"));
        CustomizedActivity paid = fromPicker();
        paid.findViewById(R.id.click_customized_school).performClick();
        waitUntil(() -> paid.findViewById(R.id.tvSuccess_clickSuccess) != null);
        assertEquals("定制成功|", texts(paid.findViewById(R.id.tvSuccess_clickSuccess)));
        assertEquals(1, schoolsOf("1002"));
    }

    @Test // G5-23
    public void successGoesBackToTheListToEditIt() {
        logIn("1002");
        server.store().insert("productOrders", row("userId", "1002", "productCode", "2"));
        CustomizedActivity a = fromPicker();
        a.findViewById(R.id.click_customized_school).performClick();
        waitUntil(() -> a.findViewById(R.id.click_customizedSucees_cha) != null);
        // The success view's button leads back to the list, whose button then reads as editing and
        // whose hint lists the followed schools.
        a.findViewById(R.id.click_customizedSucees_cha).performClick();
        waitUntil(() -> a.findViewById(R.id.custom_results_listview) != null
                && ((ListView) a.findViewById(R.id.custom_results_listview)).getAdapter().getCount() == 1);
        assertEquals("修改定制|", texts(a.findViewById(R.id.click_customized_school)));
        assertTrue(texts(a.findViewById(R.id.career_talk_customized_hint)).startsWith("已定制关注的学校"));
    }
}
