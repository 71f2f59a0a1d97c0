/*
 * Opens MyCurriculumActivity for user 1001 and checks three things: the résumé sections built from
 * the server's data, the confirm-then-delete path of an entry, and the photo preview of a
 * practice. Section contents are matched through the texts helper, and dialogs through dialog.
 */
package com.obvalin.innervation.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.MyCurriculumActivity;
import com.obvalin.innervation.view.JobDialog;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full résumé (jobs G3-6 to G3-8). */
@RunWith(RobolectricTestRunner.class)
public class CurriculumTest extends ResumeAreaTest {

    private MyCurriculumActivity open() {
        logIn("1001");
        MyCurriculumActivity resume = Robolectric.buildActivity(MyCurriculumActivity.class).setup().get();
        ViewGroup projects = (ViewGroup) resume.findViewById(R.id.llProjectExperience_curriculum);
        // The project section gaining rows is taken as the sign that loading finished, so callers
        // get filled sections.
        waitUntil(() -> projects.getChildCount() > 0);
        return resume;
    }

    // G3-6: basic info, education, practice, work and projects as the server holds them
    @Test
    public void showsWholeResume() {
        MyCurriculumActivity resume = open();
        assertEquals("张伟", ((TextView) resume.findViewById(R.id.tvUserName_curriculum)).getText().toString());
        assertTrue(texts(resume.findViewById(R.id.llEdu_curriculum)).contains("北京大学/本科/计算机科学与技术"));
        // User 1001 has two practices in the store, each drawn as one child row.
        assertEquals(2, ((ViewGroup) resume.findViewById(R.id.llPractice_curriculum)).getChildCount());
        assertTrue(texts(resume.findViewById(R.id.llExperience_curriculum)).contains("远景科技有限公司"));
        assertTrue(texts(resume.findViewById(R.id.llProjectExperience_curriculum)).contains("校园二手书平台"));
    }

    // G3-7: the X of a row asks first, then deletes the entry on the server and from the screen
    @Test
    public void deletesEntry() {
        MyCurriculumActivity resume = open();
        ViewGroup edu = (ViewGroup) resume.findViewById(R.id.llEdu_curriculum);
        // The X of the first education row; nothing is deleted until the dialog is confirmed.
        edu.getChildAt(0).findViewById(R.id.clear_curriculumitem).performClick();
        JobDialog confirm = (JobDialog) dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要删除这条信息吗？"));
        confirm.getPositiveButton().performClick();
        // The row goes only after the server's reply, so its removal is awaited rather than
        // checked at once.
        waitUntil(() -> edu.getChildCount() == 0);
        assertEquals("删除成功", lastToast());
        // rows filters educations by userId, so an empty list means user 1001 has none left.
        assertTrue(rows("educations", "1001").isEmpty());
    }

    // G3-8: a practice with a photo shows its thumbnail, and tapping it previews the photo
    @Test
    public void previewsPracticePhoto() {
        // An 80 by 60 JPEG is put in the store at the path the practice's image links name, so the
        // image loader receives real bytes.
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        server.store().putFile("/img/practice/2_1.jpg", photo.toByteArray()); // as the practice's upload stores it
        JsonObject practice = server.store().byId("practices", "2");
        // Both the full and the thumbnail link of practice 2 point at the stored file, so only
        // that practice row has a photo to show.
        practice.addProperty("path", "http://203.0.113.10/img/practice/2_1.jpg");
        practice.addProperty("thumbnailpath", "http://203.0.113.10/img/practice/2_1.jpg");
        MyCurriculumActivity resume = open();
        ViewGroup practices = (ViewGroup) resume.findViewById(R.id.llPractice_curriculum);
        View thumbnail = null;
        // Keeps the last row whose image view is visible, since rows without a photo hide theirs.
        for (int i = 0; i < practices.getChildCount(); i++) {
            View image = practices.getChildAt(i).findViewById(R.id.ivImage_curriculumitem);
            if (image.getVisibility() == View.VISIBLE) {
                thumbnail = image;
            }
        }
        ImageView shown = (ImageView) thumbnail;
        // The image loads off the main thread, so the test waits for a drawable before tapping it.
        waitUntil(() -> shown.getDrawable() != null);
        thumbnail.performClick();
        // The preview must be a showing JobDialog with a cancel control in its window.
        assertTrue(dialog() instanceof JobDialog && dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("取消"));
    }
}
