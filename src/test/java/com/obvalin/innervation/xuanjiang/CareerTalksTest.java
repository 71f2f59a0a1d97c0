/*
 * Robolectric tests of the career talk and job fair screens. They cover listing talks for the
 * located city, paging through the list footer, searching by keyword, filtering by area, time and
 * school, keeping a closed banner closed, the gold-membership gate on customised schools, the
 * upgrade flow that ends without payment, picking schools to follow, and switching the job fair
 * city. The location is given through a system property and the city is kept in the
 * "sh_innervation" preferences. Screens are reached by building activities directly, and both the
 * UI and the server's store and call log are checked.
 */
package com.obvalin.innervation.xuanjiang;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.CareerTalkActivity;
import com.obvalin.innervation.activity.CustomizedSchoolActivity;
import com.obvalin.innervation.activity.JobFairActivity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.XExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CareerTalksTest extends XuanJiangAreaTest {

    private CareerTalkActivity talks;

    private ExpandableListView list() {
        // The talks are in an expandable list, and titles reads their titles.
        return talks.findViewById(R.id.lv_campusjobfragment);
    }

    /** Opens the career talks located in Beijing and waits for the list. */
    private void openInBeijing() {
        // The location must be set before the activity is built, because the screen reads it
        // during setup.
        System.setProperty("innervation.location", "39.90,116.40,北京市");
        talks = Robolectric.buildActivity(CareerTalkActivity.class).setup().get();
        // The search box being enabled marks the end of loading, so the test waits for it along
        // with the two Beijing talks.
        waitUntil(() -> titles(list()).size() == 2 && talks.findViewById(R.id.career_talk_edit_search).isEnabled());
    }

    /** The search box has the focus, as when the screen opens (Robolectric keeps it apart). */
    private void focusSearch() {
        shadowOf(talks).setCurrentFocus(talks.findViewById(R.id.career_talk_edit_search));
    }

    /**
     * Focuses the search box first, then opens the tab's popup and taps the row showing the choice
     * in the popup's inner list.
     */
    private void filter(int tab, String choice) {
        focusSearch();
        talks.findViewById(tab).performClick();
        ListView popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cityschool_listview_show);
        tapRow(popup, choice);
    }

    /**
     * Same check as the WorkAreaTest helper: the latest dialog must be showing and contain the
     * text somewhere in its window.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }

    @Test // G4-1
    public void browsesTheTalksOfTheLocatedCity() {
        openInBeijing();
        assertEquals(asList("远景科技2025校园招聘宣讲会", "北辰汽车工程师宣讲会"), titles(list()));
        assertEquals("北京市", text(talks, R.id.career_talk_text_diqu));
        // The located city is also saved under current_city.
        assertEquals("北京市", new PreferenceStore(talks, "sh_innervation").getString("current_city"));
    }

    @Test // G4-1: tapping the list's footer appends the next page
    public void theFooterLoadsTheNextPage() {
        for (int i = 0; i < 20; i++) {
            // Twenty copies of talk 4001 get fresh ids, numbered titles and a later start time, so
            // the list has 22 talks in all.
            JsonObject talk = server.store().byId("careerTalks", "4001").deepCopy();
            talk.addProperty("id", server.store().nextId("careerTalks"));
            talk.addProperty("title", "远景科技专场" + i);
            talk.addProperty("starttime", "2030-10-11 19:00:00");
            server.store().insert("careerTalks", talk);
        }
        System.setProperty("innervation.location", "39.90,116.40,北京市");
        talks = Robolectric.buildActivity(CareerTalkActivity.class).setup().get();
        // The first page holds 20 talks. Tapping the footer then adds the last two, which are
        // expected to be copies 18 and 19.
        waitUntil(() -> titles(list()).size() == 20 && talks.findViewById(R.id.career_talk_edit_search).isEnabled());
        ((XExpandableListView) list()).mFooterView.performClick();
        waitUntil(() -> titles(list()).size() == 22);
        assertEquals(asList("远景科技专场18", "远景科技专场19"), titles(list()).subList(20, 22));
    }

    @Test // G4-2
    public void searchesByKeyword() {
        openInBeijing();
        EditText search = talks.findViewById(R.id.career_talk_edit_search);
        search.setText("北辰");
        focusSearch();
        // The search runs on the keyboard's search action, not on each change of text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> titles(list()).equals(singletonList("北辰汽车工程师宣讲会")));
    }

    @Test // G4-3
    public void filtersByAreaTimeAndSchool() {
        openInBeijing();
        filter(R.id.career_talk_rela_diqu, "广东省");
        // No talk is held in 广东省, so the list is empty. The test also waits for the search box to
        // be enabled again, which marks the end of the reload.
        waitUntil(() -> titles(list()).isEmpty() && talks.findViewById(R.id.career_talk_edit_search).isEnabled());
        assertEquals("广东省", text(talks, R.id.career_talk_text_diqu));
        // Picking a filter does not start the login screen or any other activity.
        assertTrue("a filter pick does not ask for login", shadowOf(talks).getNextStartedActivity() == null);
        filter(R.id.career_talk_rela_time, "已举办");
        waitUntil(() -> titles(list()).equals(singletonList("星辰互娱游戏人才专场")));
        assertEquals("已举办", text(talks, R.id.career_talk_text_time));
        filter(R.id.career_talk_rela_school, "中山大学");
        waitUntil(() -> "中山大学".equals(text(talks, R.id.career_talk_text_school))
                && talks.findViewById(R.id.career_talk_edit_search).isEnabled());
        // The school filter keeps the one past talk that the time filter left.
        assertEquals(singletonList("星辰互娱游戏人才专场"), titles(list()));
    }

    @Test // G4-4
    public void closedBannerStaysClosed() {
        openInBeijing();
        talks.findViewById(R.id.career_talk_image_closeadv).performClick();
        assertEquals(View.GONE, talks.findViewById(R.id.career_talk_rela_adv).getVisibility());
        // A second activity also starts with the banner hidden, so the choice to close it outlasts
        // the screen.
        CareerTalkActivity again = Robolectric.buildActivity(CareerTalkActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.career_talk_rela_adv).getVisibility());
    }

    private TextView openAsUser(String userId) {
        logIn(userId);
        openInBeijing();
        TextView custom = talks.findViewById(R.id.right_label);
        // The customise label becomes clickable only after the user's data has loaded.
        waitUntil(custom::isClickable);
        return custom;
    }

    @Test // G4-5
    public void customisingSchoolsIsForGoldMembers() {
        TextView custom = openAsUser("1001");
        custom.performClick();
        waitUntil(() -> dialogShows("金领会员（2元/月）特权"));
        // A user who is not a gold member gets the privilege dialog and no screen is started.
        assertEquals(null, shadowOf(talks).getNextStartedActivity());

        server.store().setVip("1001", "2");
        HomeFragment.userInfo = new UserInfo(); // the app reads the membership again in a new session
        // The dialog is dismissed so that the next click's result is not hidden behind it.
        ShadowDialog.getLatestDialog().dismiss();
        custom.performClick();
        waitUntil(() -> shadowOf(talks).peekNextStartedActivity() != null);
        Intent next = shadowOf(talks).getNextStartedActivity();
        assertEquals(CustomizedSchoolActivity.class.getName(), next.getComponent().getClassName());
        // Gold members reach the customised school screen with showtype "1".
        assertEquals("1", next.getStringExtra("showtype"));
    }

    @Test // G4-6
    public void goldUpgradeStaysUnpaid() {
        TextView custom = openAsUser("1001");
        // The phone stored on the user is expected to be prefilled in the verification dialog.
        HomeFragment.userInfo.linkPhone = "13800138000";
        custom.performClick();
        waitUntil(() -> dialogShows("特权"));
        ShadowDialog.getLatestDialog().findViewById(R.id.delivery_dialog_upgrade).performClick();
        // The verification view, its dialog and its picture key are private fields of the
        // activity, so they are read through ReflectionHelpers.
        Object verification = ReflectionHelpers.getField(talks, "verificationView");
        Dialog verify = ReflectionHelpers.getField(verification, "frameDialog");
        assertTrue(verify.isShowing());
        assertEquals("13800138000", text(verify.getWindow().getDecorView(), R.id.frame_member_phoneEdt));
        // The dialog asks the server for a picture code when it opens. The SMS button is pressed
        // only after that call has been made.
        waitUntil(() -> server.calls().contains("gateway /getPicValidateCode"));
        verify.findViewById(R.id.frame_member_msgBtn).performClick();
        waitUntil(() -> server.store().lastSmsCode("13800138000") != null);
        String picKey = ReflectionHelpers.getField(verification, "pickKey");
        ((EditText) verify.findViewById(R.id.frame_member_image_codeEdt)).setText(server.store().picCode(picKey));
        ((EditText) verify.findViewById(R.id.frame_member_msgEdt)).setText(server.store().lastSmsCode("13800138000"));
        verify.findViewById(R.id.frame_member_clickTv).performClick();
        waitUntil(() -> ShadowToast.showedToast("金领会员需付费开通，未完成支付，会员等级未变"));
        // Passing verification does not raise the membership. It stays at "0" and no screen is
        // started.
        assertEquals("0", server.store().user("1001").get("vip").getAsString());
        assertEquals(null, shadowOf(talks).getNextStartedActivity());
    }

    @Test // G4-7
    public void picksTheSchoolsToFollow() {
        logIn("1002");
        server.store().setVip("1002", "2");
        JsonObject chosen = new JsonObject();
        chosen.addProperty("userId", "1002");
        chosen.addProperty("universityId", "10001");
        // A school stored for user 1002 before the screen opens acts as the one already chosen on
        // the server.
        server.store().insert("customSchools", chosen);
        Intent i = new Intent().putExtra("type", "1").putExtra("showtype", "1");
        ActivityController<CustomizedSchoolActivity> c = Robolectric.buildActivity(CustomizedSchoolActivity.class, i);
        CustomizedSchoolActivity a = c.setup().get();
        // The test waits until the customised list has been requested and no "正在" loading text
        // remains.
        waitUntil(() -> server.calls().contains("gateway /campusTalk/customizeList") && !texts(a.getWindow().getDecorView()).contains("正在"));
        tapRow(a.findViewById(R.id.lvLeft_aeraChooseDailog), "上海市");
        tapRow(a.findViewById(R.id.lvRight_aeraChooseDailog), "复旦大学");
        TextView sure = a.findViewById(R.id.right_label);
        assertEquals(View.VISIBLE, sure.getVisibility());
        sure.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.obvalin.innervation.activity.CustomizedActivity", next.getComponent().getClassName());
        assertEquals(2, next.getParcelableArrayListExtra("locallist").size());
        // After the pick, the next screen gets two local entries and the one school from the
        // server.
        assertEquals(1, next.getParcelableArrayListExtra("networklist").size());
    }

    @Test // G4-18
    public void browsesJobFairsByCity() {
        // The job fair screen takes its city from the current_city saved in preferences.
        new PreferenceStore(RuntimeEnvironment.getApplication(), "sh_innervation")
                .saveString("current_city", "上海市");
        JobFairActivity a = Robolectric.buildActivity(JobFairActivity.class).setup().get();
        waitUntil(() -> titles(a.findViewById(R.id.lv_campusjobfragment)).size() == 1);
        assertEquals(singletonList("复旦大学综合招聘会"), titles(a.findViewById(R.id.lv_campusjobfragment)));
        TextView city = a.findViewById(R.id.right_label);
        // The city label drops the trailing 市, showing 上海 for 上海市.
        assertEquals("上海", city.getText().toString());
        waitUntil(city::isEnabled);
        city.performClick();
        // The new city is chosen in a dialog list. The list and the label then switch to Beijing.
        tapInDialog(R.id.lv_dialogutil, "北京市");
        waitUntil(() -> titles(a.findViewById(R.id.lv_campusjobfragment)).equals(singletonList("北京高校毕业生秋季双选会")));
        assertEquals("北京", city.getText().toString());
    }
}
