/*
 * Checks EditBasicInfoActivity as logged-in user 1001. One test edits the profile fields and saves
 * them to the server; the other replaces the avatar with a camera photo. Both start the screen
 * with the filled profile from profile, then inspect the user record in the server's store.
 */
package com.obvalin.innervation.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.EditBasicInfoActivity;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.stub.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Basic profile and avatar (jobs G3-9, G3-10). */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoTest extends ResumeAreaTest {

    /**
     * Fills every field the screen shows, so only the fields a test changes differ from it.
     */
    private static UserInfo profile() {
        UserInfo info = new UserInfo();
        info.userName = "张伟";
        info.sex = "1";
        info.birthday = "1995-06-01";
        info.intentJob = "软件工程师";
        info.citycode = "1100000000";
        info.cityname = "北京市";
        info.workProperty = "全职";
        info.workPropertyCode = "1";
        info.identity = "1";
        return info;
    }

    // G3-9: the edited profile is saved on the server and handed back to the résumé
    @Test
    public void savesProfile() {
        logIn("1001");
        UserResume resume = new UserResume();
        resume.userInfo = profile();
        // Here the profile reaches the screen inside a UserResume under index 0; the avatar test
        // passes it directly under index -1.
        Intent intent = new Intent().putExtra("index", "0").putExtra("userResume", resume);
        EditBasicInfoActivity edit = Robolectric.buildActivity(EditBasicInfoActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edtUserName_basicinfo)).setText("张小伟");
        ((EditText) edit.findViewById(R.id.tvPhone_basicinfo)).setText("13312345678");
        ((EditText) edit.findViewById(R.id.tvMail_basicinfo)).setText("bad-mail");
        // right_label is the save control; the malformed email must be refused with a toast while
        // the screen stays open.
        edit.findViewById(R.id.right_label).performClick();
        assertEquals("请输入正确的邮箱", lastToast());
        ((EditText) edit.findViewById(R.id.tvMail_basicinfo)).setText("xw@example.com");
        edit.findViewById(R.id.right_label).performClick();
        // With a valid email the save goes to the server asynchronously, and the screen closing
        // marks it done.
        waitUntil(edit::isFinishing);
        // The screen hands back result code 1001, not RESULT_OK.
        assertEquals(1001, shadowOf(edit).getResultCode());
        assertEquals("张小伟", Store.s(server.store().user("1001"), "realname"));
        assertEquals("13312345678", Store.s(server.store().user("1001"), "linkphone"));
        assertEquals("xw@example.com", Store.s(server.store().user("1001"), "email"));
    }

    // G3-10: a photo taken with the camera becomes the user's avatar on the server
    @Test
    public void changesAvatar() throws Exception {
        logIn("1001");
        Intent intent = new Intent().putExtra("index", "-1").putExtra("info", profile());
        EditBasicInfoActivity edit = Robolectric.buildActivity(EditBasicInfoActivity.class, intent).setup().get();
        edit.findViewById(R.id.ivHeadImage_editbasicinfo).performClick();
        // The avatar click shows a popup window, and its first button is the camera choice.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_button_1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        // The result below is delivered for this request, so the camera request must carry code
        // 5633.
        assertEquals(5633, camera.requestCode);
        // No camera runs, so the test writes the photo itself, named by the user id, in the image
        // directory before the result arrives.
        File photo = new File(AppConstants.imageDirectory, "1001.jpg");
        // mkdirs is needed because the image directory may not exist yet in a fresh test.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 40 ARGB bitmap compressed as JPEG at quality 90 gives a small but valid
            // image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The stored avatar link gains the /img/head/1001_ prefix once the upload has been
        // handled.
        waitUntil(() -> Store.s(server.store().user("1001"), "headimage").contains("/img/head/1001_"));
        assertTrue(server.calls().contains("isw isw.user.uploadavatar"));
        // the upload is followed by the profile's update, after which the screen closes
        waitUntil(edit::isFinishing);
    }
}
