/*
 * Companion service that keeps a binding to UsageTimerService and starts and rebinds it when that
 * link drops. UsageTimerService binds to this service in the same way, so each side revives the
 * other. Its binder exposes only a no-op guard command.
 */
package com.wl.quitphone.backend.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.wl.quitphone.usage.ServiceHelper;
import com.wl.quitphone.service.GuardAidl;

public final class AliveService extends Service {
    private boolean bound;
    private AliveBinder binder;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Reconnects only while the app's ":remote" process is still running.
            // BIND_ABOVE_CLIENT tells the system the bound service matters more than this one.
            if (ServiceHelper.isProcessRunning(AliveService.this.getApplicationContext(), AliveService.this.getPackageName() + ":remote")) {
                AliveService.this.startService(new Intent(AliveService.this, UsageTimerService.class));
                AliveService.this.bound = AliveService.this.bindService(new Intent(AliveService.this, UsageTimerService.class), AliveService.this.connection, Context.BIND_ABOVE_CLIENT);
            }
        }
    };

    private static final class AliveBinder extends GuardAidl.Stub {
        @Override
        public void onGuardCommand(String title, String desc, int iconId) throws RemoteException {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder is created once and the same instance is returned to every client.
        if (this.binder == null) {
            this.binder = new AliveBinder();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds only if the last bind succeeded. Errors are swallowed so shutdown always
        // finishes.
        try {
            if (this.bound) {
                this.unbindService(this.connection);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start binds again and records whether it worked, which tells onDestroy whether
            // to unbind. START_STICKY asks the system to recreate the service after it is killed.
            this.bound = this.bindService(new Intent(this, UsageTimerService.class), this.connection, Context.BIND_ABOVE_CLIENT);
        } catch (Exception e) {
        }

        return START_STICKY;
    }
}
