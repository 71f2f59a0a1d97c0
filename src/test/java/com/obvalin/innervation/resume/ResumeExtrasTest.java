/*
 * Exercises the résumé area's secondary screens under Robolectric: notes, reminders, background
 * choice, the full-size avatar, a job's skills and the résumé web page. Each test builds one
 * activity, acts on its views, and waits on asynchronous work with waitUntil. It then checks both
 * the UI (toasts, adapters, started activities) and the records the test server's store holds.
 * Most tests call logIn first so requests carry user 1001; showsSkillDetails does not, because
 * that page only renders the extra it is given. Some tests set fields of the static
 * HomeFragment.userInfo before building an activity, because these screens read the profile from
 * that object.
 */
package com.obvalin.innervation.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.AddRecordActivity;
import com.obvalin.innervation.activity.BackgroundListActivity;
import com.obvalin.innervation.activity.BigPicActivity;
import com.obvalin.innervation.activity.RemindRecordActivity;
import com.obvalin.innervation.activity.ResumeWebViewActivity;
import com.obvalin.innervation.activity.SkillActivity;
import com.obvalin.innervation.activity.SkillDetailsActivity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.PlanInfoVo;
import com.obvalin.innervation.model.SkillsInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.stub.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notes, reminders, background, avatar, skills and the résumé web page (jobs G3-24 to G3-30). */
@RunWith(RobolectricTestRunner.class)
public class ResumeExtrasTest extends ResumeAreaTest {

    // G3-24: a growth note is sent with today's date and the form closes
    @Test
    public void addsNote() {
        logIn("1001");
        AddRecordActivity form = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.edtTitle_addrecord)).setText("第一次面试");
        // The first click has a title but no content, so it must be refused with the content
        // prompt; only the second click, after the content is filled, submits the note.
        form.findViewById(R.id.btnFinishPlan_addrecord).performClick();
        assertEquals("请输入心得体会", lastToast());
        ((TextView) form.findViewById(R.id.edtContent_addrecord)).setText("准备要充分");
        form.findViewById(R.id.btnFinishPlan_addrecord).performClick();
        // Submission is asynchronous, so the test waits for the form to finish before reading the
        // store.
        waitUntil(form::isFinishing);
        // rows returns the notes stored for user 1001, and index 0 is expected to be the note just
        // sent.
        List<JsonObject> notes = rows("notes", "1001");
        assertEquals("第一次面试", Store.s(notes.get(0), "subject"));
        // The stored time holds only the date: the first ten characters of Store.now(), with no
        // time of day.
        assertEquals(Store.now().substring(0, 10), Store.s(notes.get(0), "time"));
    }

    // G3-25: the career talks the user set reminders for, grouped by day
    @Test
    public void listsReminders() {
        logIn("1001");
        RemindRecordActivity page = Robolectric.buildActivity(RemindRecordActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.elistView_remind_record);
        // The reminders load asynchronously, and the data for 1001 falls on two days, so two
        // groups mean the list is ready.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // getChildView is called directly with a null convertView, so the row is inflated without
        // the list having to lay it out.
        View talk = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertTrue(texts(talk).contains("远景科技2025校园招聘宣讲会"));
    }

    // G3-26: the chosen background is saved and becomes the one the profile shows
    @Test
    public void savesBackground() {
        logIn("1001");
        // The profile starts on background "1", so any other value afterwards must come from the
        // grid choice.
        HomeFragment.userInfo.background = "1";
        BackgroundListActivity page = Robolectric.buildActivity(BackgroundListActivity.class).setup().get();
        GridView grid = (GridView) page.findViewById(R.id.bg_grid);
        // This picks the third cell, at position 2; the saved background is one more than the
        // position, so it must become "3".
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        // The right label in the title bar is the save action; saving finishes the page once the
        // server answers.
        page.findViewById(R.id.right_label).performClick();
        waitUntil(page::isFinishing);
        assertEquals("保存成功", lastToast());
        // The server record keeps the value as the string "3", while the in-memory profile returns
        // it as the int 3, and the two must agree.
        assertEquals("3", Store.s(server.store().user("1001"), "background"));
        assertEquals(3, HomeFragment.userInfo.getBackground());
    }

    // G3-27: the avatar is shown full size and a long press saves it to the phone
    @Test
    public void savesAvatarPicture() throws Exception {
        logIn("1001");
        // The big-picture page reads the display name from the static profile.
        HomeFragment.userInfo.showName = "张伟";
        // The page loads the avatar from imageDirectory under the user id plus ".jpg", so a 40x40
        // JPEG is written there first; mkdirs creates the folder in the test filesystem.
        File head = new File(AppConstants.imageDirectory, "1001.jpg");
        head.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BigPicActivity page = Robolectric.buildActivity(BigPicActivity.class).setup().get();
        page.findViewById(R.id.big_pic).performLongClick();
        // The long press opens a popup window rather than a dialog, so its content is taken from
        // the application shadow's latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Button save = (Button) menu.findViewById(R.id.popup_button_2);
        assertEquals("保存到手机", save.getText().toString());
        save.performClick();
        String shown = lastToast();
        // The toast puts the saved file's path after a fixed prefix; stripping the prefix must
        // leave the path of a real file.
        assertTrue(shown, shown.startsWith("图片已经保存到："));
        assertTrue(new File(shown.substring("图片已经保存到：".length())).isFile());
    }

    // G3-28: the job's recommended skills, and setting the job as intention (login required)
    @Test
    public void setsJobAsIntention() {
        logIn("1001");
        ArrayList<SkillsInfo> skills = new ArrayList<SkillsInfo>();
        SkillsInfo s = new SkillsInfo();
        s.skillname = "编程语言";
        s.skilltype = "Java";
        s.remark = "熟悉集合与并发";
        skills.add(s);
        // The page takes its skill list, job id, job name and type from these extras; the list
        // must be an ArrayList so it can travel as a Serializable.
        Intent intent = new Intent().putExtra("list", skills).putExtra("skillid", "Java开发工程师")
                .putExtra("skillname", "Java开发工程师").putExtra("type", "2");
        SkillActivity page = Robolectric.buildActivity(SkillActivity.class, intent).setup().get();
        Button target = (Button) page.findViewById(R.id.btnSetTarget_skillpage);
        // The button shows only after the page's asynchronous load, so the test waits for it to
        // become visible.
        waitUntil(() -> target.getVisibility() == View.VISIBLE);
        assertEquals("添加为意向职位", target.getText().toString());
        target.performClick();
        // After the add succeeds, the same button switches to the cancel label; contentEquals
        // compares the CharSequence text without converting it to a String.
        waitUntil(() -> "取消该意向职位".contentEquals(target.getText()));
        assertEquals("Java开发工程师", Store.s(rows("targets", "1001").get(0), "targetname"));
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.elvSkill_skillpage);
        // The first group header must show the skill name passed in the extras.
        assertTrue(texts(list.getExpandableListAdapter().getGroupView(0, false, null, list)).contains("编程语言"));
    }

    // G3-29: one skill's name and remarks
    @Test
    public void showsSkillDetails() {
        // There is no login here: the details page shows only what the serialized PlanInfoVo
        // carries.
        PlanInfoVo skill = new PlanInfoVo();
        skill.skillname = "Java";
        skill.remarks = "熟悉集合与并发";
        SkillDetailsActivity page = Robolectric.buildActivity(SkillDetailsActivity.class,
                new Intent().putExtra("skill", skill)).setup().get();
        assertEquals("Java", ((TextView) page.findViewById(R.id.tvSkillName_shilldetails)).getText().toString());
        assertEquals("熟悉集合与并发", ((TextView) page.findViewById(R.id.tvContent_skilldetails)).getText().toString());
    }

    // G3-30: the résumé web page loads from the server the setting names
    @Test
    public void loadsResumePage() {
        logIn("1001");
        ResumeWebViewActivity page = Robolectric.buildActivity(ResumeWebViewActivity.class,
                new Intent().putExtra("url", "http://203.0.113.10/touch/resume/index")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The page keeps the path but swaps the host for the server address the settings hold, so
        // the loaded URL must use server.address().
        assertEquals("http://" + server.address() + "/touch/resume/index", shadowOf(web).getLastLoadedUrl());
    }
}
