/*
 * Follows the start-up path from SplashActivity: the first-run statement dialog, and version
 * checks that lead to UpdateSoftActivity with a full package or a patch. It also covers the
 * campaign splash image, the phone number lookup, the welcome pager and the one-time guide. Each
 * test arranges rows in the server store or preference values, starts an activity, and follows the
 * intents it opens with the inherited opened and next helpers. Tests that expect the splash to
 * move on past the statement call seenBefore first.
 */
package com.obvalin.innervation.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.GuideActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.activity.UpdateSoftActivity;
import com.obvalin.innervation.activity.WelcomeActivity;
import com.obvalin.innervation.util.InnervationDbHelper;

import io.sigpipe.jbsdiff.Diff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The start: splash, statement, update checks, campaign image, phone number, welcome pages, guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends HomeAreaTest {

    @Test // G1-1
    public void firstStartAsksForTheStatementLogsAndShowsTheWelcomePages() {
        // Right after start, the statement dialog is the latest dialog. Accepting it must store
        // the declare flag as the string "true" and open the welcome pages. It must also ask the
        // server for the latest app and leave an action log row in the local database.
        SplashActivity a = start(SplashActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("软件使用声明"));
        d.findViewById(R.id.btnEnter_declare).performClick();
        opened(a, WelcomeActivity.class);
        assertEquals("true", prefs("sh_innervation").getString("declare", null));
        assertTrue(server.calls().contains("dispatch findLatestApp"));
        // A new helper opens the app's own database directly. The first actionlog row must carry
        // type 2, and the cursor and database are closed once it is read.
        SQLiteDatabase db = new InnervationDbHelper(app()).getReadableDatabase();
        Cursor c = db.rawQuery("select type from actionlog", null);
        assertTrue(c.moveToFirst());
        assertEquals("2", c.getString(0));
        c.close();
        db.close();
    }

    @Test // G1-1
    public void exitOnTheStatementClosesAndALaterStartGoesHome() {
        SplashActivity a = start(SplashActivity.class);
        // Cancelling finishes the splash and leaves no declare flag behind. After seenBefore, the
        // next start goes straight to the home activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel_declare).performClick();
        assertTrue(a.isFinishing());
        assertNull(prefs("sh_innervation").getString("declare", null));
        seenBefore();
        opened(start(SplashActivity.class), HomePageActicvity.class);
    }

    /**
     * The version check answers asynchronously, so the method waits until an alert dialog exists.
     * Callers reset ShadowAlertDialog between starts so that the previous start's dialog is not
     * picked up.
     */
    private AlertDialog updateDialog() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test // G1-2
    public void forcedFullUpdateOpensTheDownloadAndOptionalOneCanWait() {
        // The store's version row for app type 4 is raised to version 3. In this test, lastUpgrade
        // 2 gives a forced update whose negative button is hidden, and lastUpgrade 1 further down
        // gives an optional one whose negative button leads home.
        JsonObject v = server.store().find("appVersions", "appType", "4");
        v.addProperty("versionNum", "3");
        v.addProperty("lastUpgrade", "2");
        v.addProperty("description", "修复若干问题");
        seenBefore();
        SplashActivity a = start(SplashActivity.class);
        AlertDialog d = updateDialog();
        assertEquals("修复若干问题", shadowOf(d).getMessage().toString());
        assertFalse(d.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // Confirming the forced update opens the download screen, passing the full package address
        // as the softAddress extra.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://203.0.113.10/download/job.apk",
                opened(a, UpdateSoftActivity.class).getStringExtra("softAddress"));

        // Lowering lastUpgrade to 1 makes the next start's update optional. Pressing its negative
        // button lets the splash go on to home.
        v.addProperty("lastUpgrade", "1");
        ShadowAlertDialog.reset();
        SplashActivity b = start(SplashActivity.class);
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        opened(b, HomePageActicvity.class);
    }

    /** Runs the download screen and returns the installer it opens. */
    private Intent download(Bundle extras) {
        // External storage is reported as mounted before the download screen runs. setup takes the
        // screen through resume, and the next activity it starts must be an ACTION_VIEW intent of
        // the package archive type.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateSoftActivity u = Robolectric.buildActivity(UpdateSoftActivity.class,
                new Intent(app(), UpdateSoftActivity.class).putExtras(extras)).setup().get();
        Intent install = next(u);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return install;
    }

    @Test // G1-2
    public void theFullPackageIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The installer intent's file path is read back and compared with the served bytes. The
        // download must therefore write the package byte for byte.
        byte[] apk = "new apk".getBytes();
        server.store().putFile("/download/job.apk", apk);
        Bundle extras = new Bundle();
        extras.putString("softAddress", "http://203.0.113.10/download/job.apk");
        Intent install = download(extras);
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test // G1-3
    public void channel20GetsThePatchMergedWithTheInstalledApk() throws Exception {
        // The installed package's metadata gets channel 20, and its sourceDir points at a temp
        // file of known bytes. A bsdiff patch from those bytes to the new ones is then served, so
        // a correct merge yields exactly the new bytes.
        PackageManager pm = app().getPackageManager();
        Bundle meta = new Bundle();
        meta.putString("UMENG_CHANNEL", "20");
        File old = File.createTempFile("installed", ".apk");
        old.deleteOnExit();
        Files.write(old.toPath(), "old apk bytes".getBytes());
        android.content.pm.ApplicationInfo info = shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo;
        info.metaData = meta;
        info.sourceDir = old.getPath();
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff("old apk bytes".getBytes(), "new apk bytes!".getBytes(), patch);
        server.store().putFile("/download/job_1_2.patch", patch.toByteArray());
        // The first release row gets version code 2 and one patch entry from version code 1. The
        // update dialog must show the row's profile text, and the patch address must reach the
        // download screen as softAddress.
        JsonObject rel = server.store().table("releases").get(0);
        rel.addProperty("verCode", "2");
        rel.addProperty("profile", "增量更新");
        JsonObject p = new JsonObject();
        p.addProperty("fromVerCode", "1");
        p.addProperty("url", "http://203.0.113.10/download/job_1_2.patch");
        JsonArray patches = new JsonArray();
        patches.add(p);
        rel.add("patches", patches);
        seenBefore();
        SplashActivity a = start(SplashActivity.class);
        AlertDialog d = updateDialog();
        assertEquals("增量更新", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent update = opened(a, UpdateSoftActivity.class);
        assertEquals("http://203.0.113.10/download/job_1_2.patch", update.getStringExtra("softAddress"));
        // The extras the splash passed on are replayed into a fresh download screen. Its installer
        // intent must point at job_merge.apk, and that file must hold the merged bytes.
        Intent install = download(update.getExtras());
        assertTrue(install.getData().getPath().endsWith("job_merge.apk"));
        assertEquals("new apk bytes!", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test // G1-4
    public void theCampaignImageIsFetchedAndShownOnTheNextStart() {
        // On the first start the image version is stored as 1, and the start and end times are
        // stored joined by an ampersand. The second start must show a bitmap decoded from
        // splash.jpg under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        seenBefore();
        start(SplashActivity.class);
        // the version is written first, the start and end time after it
        waitUntil(() -> prefs("sp_info").getString("key_welcome_img_start_time", null) != null);
        assertEquals(1, prefs("sp_info").getInt("key_welcome_img_version", 0));
        assertEquals("2020-01-01 00:00:00&2099-12-31 23:59:59",
                prefs("sp_info").getString("key_welcome_img_start_time", null));
        SplashActivity b = start(SplashActivity.class);
        ImageView iv = b.findViewById(R.id.ivSplash_splashpage);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "innervationjob/splash/splash.jpg").getPath(),
                shadowOf(((BitmapDrawable) iv.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test // G1-5
    public void aChinaMobileSimGetsItsNumberFromTheGateway() {
        // A subscriber id starting with 46000 belongs to China Mobile's network, which makes the
        // splash ask the gateway for the number. The test waits until the number is stored and
        // expects exactly one phoneKeys row in the store.
        shadowOf(app().getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
        seenBefore();
        start(SplashActivity.class);
        waitUntil(() -> "13800138000".equals(prefs("sp_info").getString("key_phone_number", null)));
        assertEquals(1, server.store().table("phoneKeys").size());
    }

    @Test // G1-6
    public void threeWelcomePagesThenEnterHome() {
        // The pager holds three pages, and the enter button exists only on the last one, at index
        // 2. There the page dots are hidden, and tapping the button opens home and stores
        // welcomeVersion as "true".
        WelcomeActivity a = start(WelcomeActivity.class);
        ViewPager pager = a.findViewById(R.id.vpContent_welcome);
        assertEquals(3, pager.getAdapter().getCount());
        assertNull(withText(pager, "立即体验"));
        pager.setCurrentItem(2);
        waitUntil(() -> withText(pager, "立即体验") != null);
        assertFalse(a.findViewById(R.id.rgPoint_welcome).isShown());
        tap(pager, "立即体验");
        opened(a, HomePageActicvity.class);
        assertEquals("true", prefs("sh_innervation").getString("welcomeVersion", null));
    }

    @Test // G1-7
    public void theGuideShowsOnceAndClosesAfterTwoTaps() {
        // With welcomeVersion already set, home skips the welcome pages, opens the guide and
        // records showedGuide. A separately started guide shows guide1 and ignores back. Its first
        // tap moves to guide2 and the second tap finishes it.
        prefs("sh_innervation").edit().putString("welcomeVersion", "true").commit();
        HomePageActicvity h = start(HomePageActicvity.class);
        opened(h, GuideActivity.class);
        assertTrue(prefs("sh_innervation").getBoolean("showedGuide", false));
        GuideActivity g = start(GuideActivity.class);
        ImageView guide = (ImageView) ((android.view.ViewGroup) g.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.guide1, shadowOf(guide.getDrawable()).getCreatedFromResId());
        g.onBackPressed();
        assertFalse(g.isFinishing());
        guide.performClick();
        assertEquals(R.drawable.guide2, shadowOf(guide.getDrawable()).getCreatedFromResId());
        guide.performClick();
        assertTrue(g.isFinishing());
    }
}
