/*
 * Exercises each résumé entry editor as user 1001: fill the form, pick values from dialogs, save
 * with 完成, then check the record written to the server's store. open logs in and builds the
 * editor, and type, confirmRange and pick fill it. finish saves and waits for RESULT_OK, and
 * newest reads back the last row of a table for the user. Student-union, club, class, certificate
 * and award entries all go to the practices table and differ by etype.
 */
package com.obvalin.innervation.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.AddAwardActivity;
import com.obvalin.innervation.activity.AddCertificateActivity;
import com.obvalin.innervation.activity.AddClasssActivity;
import com.obvalin.innervation.activity.AddEducationActivity;
import com.obvalin.innervation.activity.AddExperienceActivity;
import com.obvalin.innervation.activity.AddMassActivity;
import com.obvalin.innervation.activity.AddProjectExperienceActivity;
import com.obvalin.innervation.activity.AddStudentUnionActivity;
import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.stub.Store;
import com.obvalin.innervation.view.JobDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editors of the résumé's entries (jobs G3-12, G3-15 to G3-19, G3-21, G3-23). */
@RunWith(RobolectricTestRunner.class)
public class ResumeEntriesTest extends ResumeAreaTest {

    /**
     * Logs in first, so the editor is built with user 1001 already current.
     */
    private <T extends Activity> T open(Class<T> form, Intent intent) {
        logIn("1001");
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    /**
     * Casting to TextView covers both the EditText fields and plain text views.
     */
    private static void type(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Confirms the date-range dialog with its preset range (the last three years). */
    private static void confirmRange() {
        // The preset range is kept as it is; the tests only check that some range is sent.
        dialog().findViewById(R.id.btnconfirm_datedialog).performClick();
    }

    /** Taps 完成 and waits until the form has closed with RESULT_OK. */
    private static void finish(Activity form) {
        // right_label is the 完成 control, and the form closes only after its save, hence the wait.
        form.findViewById(R.id.right_label).performClick();
        waitUntil(form::isFinishing);
        // A form that closed with any other result code fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    private JsonObject newest(String table) {
        List<JsonObject> rows = rows(table, "1001");
        // Takes the last row as the one just saved; an empty table would throw
        // IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    // G3-12: a new education: school (city, then university), major, degree and years
    @Test
    public void addsEducation() {
        AddEducationActivity form = open(AddEducationActivity.class, new Intent());
        form.findViewById(R.id.tvuniversity_addeducation).performClick();
        // The school picker has two levels: a city first, then a university in it.
        pick("北京市");
        pick("清华大学");
        // The major is picked over three levels, from discipline through category to the major
        // itself.
        form.findViewById(R.id.llmajor_addeducation).performClick();
        pick("工学");
        pick("计算机类");
        pick("软件工程");
        form.findViewById(R.id.lleducation_addeducation).performClick();
        pick("硕士");
        form.findViewById(R.id.lledutime_addeducation).performClick();
        confirmRange();
        finish(form);
        // The saved education comes back in the result intent under eduInfo, and its id finds the
        // stored row.
        UserInfo saved = (UserInfo) shadowOf(form).getResultIntent().getSerializableExtra("eduInfo");
        JsonObject row = server.store().byId("educations", saved.id);
        assertEquals("10004", Store.s(row, "universityid"));
        assertEquals("080902", Store.s(row, "majorcode"));
        // The picked university, major and degree are stored as codes rather than names: 10004,
        // 080902 and 8 here.
        assertEquals("8", Store.s(row, "edubackground"));
    }

    // G3-15: a student-union role (etype 1)
    @Test
    public void addsStudentUnionRole() {
        AddStudentUnionActivity form = open(AddStudentUnionActivity.class, new Intent());
        type(form, R.id.etorgname_addstudentunion, "校学生会文艺部");
        type(form, R.id.etpost_addstudentunion, "干事");
        // The time row opens the range dialog that confirmRange accepts.
        form.findViewById(R.id.llposttime_addstudentunion).performClick();
        confirmRange();
        type(form, R.id.edtachieve_addstudentunion, "组织迎新晚会");
        finish(form);
        JsonObject row = newest("practices");
        // etype 1 marks a student-union entry in practices; the club editor writes 2 to the same
        // table.
        assertEquals("1", Store.s(row, "etype"));
        assertEquals("校学生会文艺部", Store.s(row, "name"));
    }

    // G3-16: a club role (etype 2)
    @Test
    public void addsClubRole() {
        AddMassActivity form = open(AddMassActivity.class, new Intent());
        type(form, R.id.etmassname_addmass, "摄影协会");
        type(form, R.id.etpost_addmass, "会长");
        form.findViewById(R.id.tvposttime_addmass).performClick();
        confirmRange();
        type(form, R.id.edtachieve_addmass, "办了三次影展");
        finish(form);
        JsonObject row = newest("practices");
        assertEquals("2", Store.s(row, "etype"));
        assertEquals("摄影协会", Store.s(row, "name"));
    }

    // G3-17: editing a class role (etype 3) changes that record
    @Test
    public void editsClassRole() {
        // A class-role record is inserted first, so the editor has a real id to update.
        JsonObject stored = new JsonObject();
        stored.addProperty("userId", "1001");
        stored.addProperty("etype", "3");
        stored.addProperty("position", "学习委员");
        String id = Store.s(server.store().insert("practices", stored), "id");
        Practice p = new Practice();
        p.id = id;
        p.etype = "3";
        p.position = "学习委员";
        p.begintime = "2014.9.1";
        p.endtime = "2015.7.1";
        p.content = "带同学复习";
        p.author = "1";
        // Passing the Practice under practice opens the editor on that existing id instead of a
        // new entry.
        AddClasssActivity form = open(AddClasssActivity.class, new Intent().putExtra("practice", p));
        type(form, R.id.etpost_addclasss, "班长");
        finish(form);
        assertEquals("班长", Store.s(server.store().byId("practices", id), "position"));
        // Three rows means no row was added: the two practices user 1001 already had plus the one
        // inserted above.
        assertEquals(3, rows("practices", "1001").size());
    }

    // G3-18: a skill certificate (etype 4) with its date
    @Test
    public void addsCertificate() {
        AddCertificateActivity form = open(AddCertificateActivity.class, new Intent());
        // Saving with an empty certificate name only gives a toast and keeps the form open.
        form.findViewById(R.id.right_label).performClick();
        assertEquals("请输入证书名称", lastToast());
        type(form, R.id.etpost_addcertificate, "计算机二级");
        // The date row opens a JobDialog whose positive button accepts its preset date.
        form.findViewById(R.id.llposttime_addcertificate).performClick();
        ((JobDialog) dialog()).getPositiveButton().performClick();
        finish(form);
        JsonObject row = newest("practices");
        assertEquals("4", Store.s(row, "etype"));
        assertEquals("计算机二级", Store.s(row, "name"));
    }

    // G3-19: an award (etype 5), sent to its own server address
    @Test
    public void addsAward() {
        // The award goes to its own server address, yet its row still lands in practices with
        // etype 5.
        AddAwardActivity form = open(AddAwardActivity.class, new Intent());
        type(form, R.id.etpost_addaward, "国家奖学金");
        form.findViewById(R.id.tvposttime_addaward).performClick();
        ((JobDialog) dialog()).getPositiveButton().performClick();
        finish(form);
        JsonObject row = newest("practices");
        assertEquals("5", Store.s(row, "etype"));
        assertEquals("国家奖学金", Store.s(row, "name"));
    }

    // G3-21: a work experience with time range and industry
    @Test
    public void addsWorkExperience() {
        AddExperienceActivity form = open(AddExperienceActivity.class, new Intent());
        type(form, R.id.etmassname_addexperience, "蓝海银行");
        type(form, R.id.etpost_addexperience, "柜员实习");
        form.findViewById(R.id.llposttime_addexperience).performClick();
        confirmRange();
        form.findViewById(R.id.llindustry_addexperience).performClick();
        // The industry is picked by its name and stored as code 003.
        pick("电子、电器");
        type(form, R.id.edtachieve_addexperience, "熟悉了柜面业务");
        finish(form);
        // Work experiences are kept in their own exercitations table, not in practices.
        JsonObject row = newest("exercitations");
        assertEquals("蓝海银行", Store.s(row, "entname"));
        assertEquals("003", Store.s(row, "industrycode"));
    }

    // G3-23: a project (identity 1 also gives its time range), on the reused student-union layout
    @Test
    public void addsProject() {
        // The project editor reuses the student-union layout, so its views keep the
        // addstudentunion ids; identity 1 also asks for a time range.
        AddProjectExperienceActivity form = open(AddProjectExperienceActivity.class,
                new Intent().putExtra("identity", "1"));
        // The reused label is retitled for projects, which shows the layout was adapted.
        assertEquals("项目名称：", ((TextView) form.findViewById(R.id.tvorgname_addstudentunion)).getText().toString());
        type(form, R.id.etorgname_addstudentunion, "课程表小程序");
        type(form, R.id.etpost_addstudentunion, "前端");
        form.findViewById(R.id.tvposttime_addstudentunion).performClick();
        confirmRange();
        type(form, R.id.edtachieve_addstudentunion, "两周上线");
        finish(form);
        JsonObject row = newest("projects");
        assertEquals("课程表小程序", Store.s(row, "projectname"));
        // A non-empty begintime shows that the range picked under identity 1 reached the server.
        assertTrue(Store.s(row, "begintime").length() > 0);
    }
}
