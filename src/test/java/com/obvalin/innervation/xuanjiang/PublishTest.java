/*
 * Robolectric tests for the career-talk publish form and for the one-field editor it opens for its
 * text rows. Text rows are filled in a fixed sequence: the form's click starts the editor for a
 * result, the test types and confirms, and the editor's result code and Intent go back to the form
 * through receiveResult. City and school come from list dialogs. Date and time come from
 * JobDialogs confirmed with their positive button. The final submit is checked against the talk
 * row stored on the server. One test changes the default locale, and every test puts it back
 * afterwards.
 */
package com.obvalin.innervation.xuanjiang;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.CareerTalkPublishActivity;
import com.obvalin.innervation.activity.EditCareerTalkActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.datepicker.DatePicker;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends XuanJiangAreaTest {
    /**
     * JUnit builds a new instance for each test, so this holds the locale from before the test
     * ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Edits one row of the form in the one-field editor, as the user does. */
    private static void edit(CareerTalkPublishActivity form, int row, String value) {
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        EditCareerTalkActivity editor = Robolectric.buildActivity(EditCareerTalkActivity.class, asked.intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_career_talk)).setText(value);
        editor.findViewById(R.id.right_label).performClick();
        // The editor's own result code and Intent are passed on unchanged, so the form handles
        // exactly what the editor decided.
        shadowOf(form).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Searches depth first, root included, and returns the first view of the type in that order,
     * or null if there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof check in the loop condition stops the search at leaf views without a
        // separate branch.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only dialogs of the JobDialog class can be confirmed this way; another kind of latest dialog
     * fails the cast.
     */
    private static void confirmLatestDialog() {
        ((JobDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
    }

    @Test // G4-16
    public void publishesACareerTalk() {
        // Set before the form is built so that the whole flow runs under it; restoreLocale undoes
        // it.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        logIn("1001");
        // Created before the form opens, so the directory exists when the picture result is
        // handled.
        new File(AppConstants.imageDirectory).mkdirs();
        CareerTalkPublishActivity form = Robolectric.buildActivity(CareerTalkPublishActivity.class).setup().get();
        form.findViewById(R.id.right_label).performClick();
        // Submitting with every row empty only shows the required-field toast and stores nothing,
        // which the single stored talk later confirms.
        assertTrue(ShadowToast.showedToast("每项必填"));

        edit(form, R.id.host_enterpriseLy_career_publish, "远景科技");
        edit(form, R.id.host_placeLy_career_publish, "武汉大学樱顶报告厅");
        edit(form, R.id.source_linkLy_career_publish, "http://example.com/xjh");
        form.findViewById(R.id.host_cityLy_career_publish).performClick();
        // The province and the city are tapped in the same list id of the latest dialog, one after
        // the other.
        tapInDialog(R.id.lv_dialogutil, "湖北省");
        tapInDialog(R.id.lv_dialogutil, "武汉市");
        form.findViewById(R.id.host_schoolLy_career_publish).performClick();
        tapInDialog(R.id.lv_dialogutil, "湖北省");
        tapInDialog(R.id.lv_dialogutil, "武汉大学");
        // Three days ahead keeps the chosen start date in the future.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        form.findViewById(R.id.host_dataLy_career_publish).performClick();
        DatePicker picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        picker.setYear(day.get(Calendar.YEAR));
        picker.setMonth(day.get(Calendar.MONTH));
        picker.setDay(day.get(Calendar.DAY_OF_MONTH));
        confirmLatestDialog();
        form.findViewById(R.id.host_timeLy_career_publish).performClick();
        // The time dialog is confirmed with whatever it preselects; only the date part of the
        // start time is checked.
        confirmLatestDialog();
        Intent crop = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // Request code 5635 is sent to onActivityResult with a 300 by 300 bitmap in the "data"
        // extra, which gives the form a picture. The stored image file checked at the end depends
        // on it.
        ReflectionHelpers.callInstanceMethod(Activity.class, form, "onActivityResult", ClassParameter.from(int.class, 5635),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, crop));
        assertEquals("武汉市", text(form, R.id.host_cityTv_content));
        assertEquals("武汉大学", text(form, R.id.host_schoolTv_content));

        form.findViewById(R.id.right_label).performClick();
        waitUntil(() -> ShadowToast.showedToast("提交成功！"));
        assertTrue(form.isFinishing());
        List<JsonObject> mine = server.store().where("careerTalks", "authorid", "1001");
        assertEquals(1, mine.size());
        JsonObject talk = mine.get(0);
        assertEquals("远景科技", s(talk, "entName"));
        // The chosen city and school are stored as codes, not as the names shown on the form.
        assertEquals("4201000000", s(talk, "citycode"));
        assertEquals("10007", s(talk, "universityid"));
        assertEquals("武汉大学樱顶报告厅", s(talk, "address"));
        assertEquals("http://example.com/xjh", s(talk, "infosource"));
        // The %tF pattern formats the calendar as year-month-day. The trailing space requires a
        // time to follow the date.
        assertTrue(s(talk, "starttime").startsWith(String.format("%tF ", day)));
        assertNotNull(server.store().file(s(talk, "image")));
    }

    @Test // G4-17
    public void editsOneFieldOfTheForm() {
        // The editor takes its title from "name" and its starting text from "content".
        Intent asked = new Intent().putExtra("code", 0).putExtra("name", "举办企业").putExtra("content", "旧企业");
        EditCareerTalkActivity editor = Robolectric.buildActivity(EditCareerTalkActivity.class, asked).setup().get();
        assertEquals("举办企业", text(editor, R.id.title_subject));
        EditText field = editor.findViewById(R.id.edit_career_talk);
        assertEquals("旧企业", field.getText().toString());
        // The clear button empties the field before the new text is typed.
        editor.findViewById(R.id.btnClear_edit_career_talk).performClick();
        assertEquals("", field.getText().toString());
        field.setText("新企业");
        editor.findViewById(R.id.right_label).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The typed text comes back in the "edit" extra.
        assertEquals("新企业", shadowOf(editor).getResultIntent().getStringExtra("edit"));
        assertTrue(editor.isFinishing());
    }
}
