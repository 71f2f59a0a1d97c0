package com.obvalin.innervation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvalin.innervation.stub.StandInServer;
import com.obvalin.innervation.util.InnervationDbCopier;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the screens' tests: the server stand-in runs on a free port with the setting pointing at
 * it, and the folder that the app's reference database is copied to exists, as it does on a device.
 */
public abstract class StandInTest {
    protected StandInServer server;

    @Before
    public void startStandIn() {
        new File(InnervationDbCopier.dbDirectory).mkdirs();
        server = StandInServer.startOnFreePort();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
