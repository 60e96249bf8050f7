package com.wl.quitphone.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import com.wl.quitphone.analytics.PreferenceStore;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import quitphone.server.QuitPhoneServer;

/**
 * Runs the replacement server on 127.0.0.1 for one test and points HttpUtils at it. The package
 * gets a signing certificate, which the request envelope's "sign" field is read from; the stored
 * user and token start empty.
 */
public class TestServer extends ExternalResource {
    public QuitPhoneServer server;

    @Override
    protected void before() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        // PreferenceStore keeps the file of an earlier test's application: point it at this one's
        PreferenceStore.getInstance("");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        server = new QuitPhoneServer(0);
        System.setProperty("quitphone.server", server.getBaseUrl());
        HttpUtils.init();
    }

    @Override
    protected void after() {
        System.clearProperty("quitphone.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
