/*
 * JUnit rule that gives one test a running QuitPhoneServer and the device state its requests need.
 * before() points the preference store at the current application, gives the package a signing
 * certificate and posts a sticky battery broadcast, then starts the server on a free port. It
 * publishes the server's base URL through the "quitphone.server" property and re-initialises
 * HttpUtils; after() undoes both. The public server field lets tests read SMS codes and set VIP
 * state on it.
 */
package com.wl.quitphone.network;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.BatteryManager;

import com.wl.quitphone.analytics.PreferenceStore;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import quitphone.server.QuitPhoneServer;

/**
 * Runs the replacement server on 127.0.0.1 for one test and points HttpUtils at it. The host gets
 * what a device has: the package a signing certificate, which the request envelope's "sign" field
 * is read from, and a battery state, which its device part reads.
 */
public class TestServer extends ExternalResource {
    public QuitPhoneServer server;

    @Override
    protected void before() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        // PreferenceStore keeps the file of an earlier test's application: point it at this one's
        PreferenceStore.getInstance("");
        // Robolectric's package info starts without signatures, so one certificate is put in place
        // for the envelope to read.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        // Sticky, so a later registration for ACTION_BATTERY_CHANGED receives this intent at once;
        // EXTRA_PLUGGED 0 means the device runs on battery.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        // Port 0 picks a free port, and getBaseUrl then reports the one actually chosen.
        server = new QuitPhoneServer(0);
        System.setProperty("quitphone.server", server.getBaseUrl());
        HttpUtils.init();
    }

    @Override
    protected void after() {
        System.clearProperty("quitphone.server");
        server.stop();
    }
}
