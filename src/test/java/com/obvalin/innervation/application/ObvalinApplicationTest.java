/*
 * Checks that starting the Robolectric application sets up its singleton, the default crash
 * handler, the request header's app info and the flow database table.
 */
package com.obvalin.innervation.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;

import com.obvalin.innervation.flow.FlowDatabaseHelper;
import com.obvalin.mobileframe.model.RequestHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObvalinApplicationTest {

    @Test
    public void onCreateInstallsCrashHandlerFlowTableAndRequestHeader() {
        ObvalinApplication app = (ObvalinApplication) RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test runs, so getInstance should already
        // return that same object.
        assertSame(app, ObvalinApplication.getInstance());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals("hqz", RequestHeader.getRequestHead().appInfo.appCode);
        assertEquals("android", RequestHeader.getRequestHead().appInfo.platform);
        SQLiteDatabase db = new FlowDatabaseHelper(app).getReadableDatabase();
        // The query throws if the flow table or any of the three columns is missing, so running it
        // is the assertion; the cursor is closed straight away.
        db.rawQuery("SELECT date, flowRx, tempType FROM flow", null).close();
    }
}
