/*
 * Walks the résumé list pages that form the editing wizard (education, practice, work experience
 * and projects), plus the practice type chooser. The static helpers build an empty UserResume and
 * open a list page with it under "userResume" and the wizard flag under "flag". They also count
 * the rows a page has drawn into the ll_educationlist container that every list page uses. Editor
 * results are fed back through ShadowActivity.receiveResult, so each list's result handling is
 * tested without running the editors. In wizard mode the bottom button reads "下一步" and leads to
 * the next page, and the project list ends the chain with result code 10.
 */
package com.obvalin.innervation.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.AddAwardActivity;
import com.obvalin.innervation.activity.AddEducationActivity;
import com.obvalin.innervation.activity.AddExperienceActivity;
import com.obvalin.innervation.activity.AddPracticeActivity;
import com.obvalin.innervation.activity.EducationListActivity;
import com.obvalin.innervation.activity.ExperienceListActivity;
import com.obvalin.innervation.activity.MyCurriculumActivity;
import com.obvalin.innervation.activity.PracticeListActivity;
import com.obvalin.innervation.activity.ProjectExperienceListActivity;
import com.obvalin.innervation.model.Exercitation;
import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.model.ProjectExperience;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.UserResume;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The résumé's list pages and the wizard through them (jobs G3-11, G3-13, G3-14, G3-20, G3-22). */
@RunWith(RobolectricTestRunner.class)
public class ResumeListsTest extends ResumeAreaTest {

    /**
     * All four lists start empty rather than null, so each test adds exactly the entries it checks
     * and row counts start at zero.
     */
    private static UserResume resume() {
        UserResume r = new UserResume();
        r.isexist = "1";
        r.userInfo = new UserInfo();
        r.userInfo.identity = "1";
        r.eduList = new ArrayList<UserInfo>();
        r.practiceList = new ArrayList<Practice>();
        r.exercitationList = new ArrayList<Exercitation>();
        r.projectExperienceList = new ArrayList<ProjectExperience>();
        return r;
    }

    /**
     * Every list page is driven by the same two extras: the résumé to show and whether the page
     * runs as a wizard step.
     */
    private static <T extends Activity> T open(Class<T> page, UserResume r, boolean wizard) {
        Intent intent = new Intent().putExtra("userResume", r).putExtra("flag", wizard);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Each list page draws its entries into a view with this id, so one counter serves all of
     * them.
     */
    private static int rows(Activity page) {
        return ((ViewGroup) page.findViewById(R.id.ll_educationlist)).getChildCount();
    }

    // G3-11: the education list adds an entry from its editor (a user's first as the default) and
    // leads on to the practice list
    @Test
    public void educationListIsWizardStepOne() {
        logIn("1002"); // no résumé yet: the wizard starts at the basic info, with the résumé as loaded
        MyCurriculumActivity hub = Robolectric.buildActivity(MyCurriculumActivity.class).setup().get();
        // The edit row is clicked only after the hub has sent its project-list request, so the
        // résumé it passes on reflects the load.
        waitUntil(() -> server.calls().contains("isw isw.user.project.list"));
        hub.findViewById(R.id.rela_edit_base_profile).performClick();
        // The basic-info screen itself is not run; its start intent only supplies the résumé that
        // the education list is then opened with.
        Intent basicInfo = shadowOf(hub).getNextStartedActivityForResult().intent;
        EducationListActivity page = open(EducationListActivity.class,
                (UserResume) basicInfo.getSerializableExtra("userResume"), true);
        assertEquals("下一步", ((Button) page.findViewById(R.id.btnsave_educationlist)).getText().toString());
        page.findViewById(R.id.right_label).performClick();
        ShadowActivity.IntentForResult add = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AddEducationActivity.class.getName(), add.intent.getComponent().getClassName());
        // With no education entry yet, the new one is offered as the default.
        assertTrue(add.intent.getBooleanExtra("isdefault", false));
        UserInfo edu = new UserInfo();
        edu.id = "9";
        edu.universityname = "清华大学";
        edu.majorname = "软件工程";
        edu.begintime = "2017";
        // An eduInfo result adds one row whose text joins the university and the major with a
        // slash.
        shadowOf(page).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("eduInfo", edu));
        assertEquals(1, rows(page));
        assertTrue(texts(page.findViewById(R.id.ll_educationlist)).contains("清华大学/软件工程"));
        page.findViewById(R.id.btnsave_educationlist).performClick();
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PracticeListActivity.class.getName(), next.getComponent().getClassName());
        // "下一步" starts the practice list and keeps the wizard flag on.
        assertTrue(next.getBooleanExtra("flag", false));
    }

    // G3-13: the practice list shows the entries, adds through the type chooser, and leads on to work
    @Test
    public void practiceListIsWizardStepTwo() {
        UserResume r = resume();
        Practice p = new Practice();
        p.etype = "1";
        p.name = "校学生会";
        p.position = "部长";
        r.practiceList.add(p);
        PracticeListActivity page = open(PracticeListActivity.class, r, true);
        // The one practice entry in the résumé gives exactly one row.
        assertEquals(1, rows(page));
        page.findViewById(R.id.right_label).performClick();
        assertEquals(AddPracticeActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        page.findViewById(R.id.btnsave_educationlist).performClick();
        assertEquals(ExperienceListActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // G3-14: choosing a practice type opens its form and hands the result on to the list
    @Test
    public void choosesPracticeType() {
        AddPracticeActivity chooser = Robolectric.buildActivity(AddPracticeActivity.class).setup().get();
        ListView types = (ListView) chooser.findViewById(R.id.lvpractice);
        // Position 4 of the type list opens the award form.
        types.performItemClick(types.getAdapter().getView(4, null, types), 4, 4);
        Intent form = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AddAwardActivity.class.getName(), form.getComponent().getClassName());
        // The chooser forwards its caller's result to the form and finishes, so the form's result
        // goes straight back to the practice list.
        assertTrue((form.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(chooser.isFinishing());
    }

    // G3-20: the work list replaces an edited entry in place
    @Test
    public void experienceListEditsEntry() {
        UserResume r = resume();
        Exercitation e = new Exercitation();
        e.entname = "远景科技有限公司";
        e.jobname = "实习生";
        r.exercitationList.add(e);
        // The page is opened outside wizard mode, with flag false.
        ExperienceListActivity page = open(ExperienceListActivity.class, r, false);
        ((ViewGroup) page.findViewById(R.id.ll_educationlist)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AddExperienceActivity.class.getName(), edit.intent.getComponent().getClassName());
        e.jobname = "Java开发";
        // The edited entry comes back as the result; the row count staying at 1 shows it replaced
        // the old row instead of being appended.
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("exercitation", e));
        assertEquals(1, rows(page));
        assertTrue(texts(page.findViewById(R.id.ll_educationlist)).contains("Java开发"));
    }

    // G3-22: "下一步" on the project list ends the wizard with result 10 and the résumé
    @Test
    public void projectListEndsWizard() {
        ProjectExperienceListActivity page = open(ProjectExperienceListActivity.class, resume(), true);
        page.findViewById(R.id.btnsave_educationlist).performClick();
        // Result code 10 with the résumé in the result intent tells the caller that the wizard has
        // finished.
        assertEquals(10, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getSerializableExtra("userResume") instanceof UserResume);
        assertTrue(page.isFinishing());
    }
}
