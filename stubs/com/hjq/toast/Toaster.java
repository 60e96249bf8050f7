// Stand-in for Toaster (com.hjq.toast.Toaster, not served): shows the text as a short
// android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.style.WhiteToastStyle;

public final class Toaster {

    private static Application application;

    /** The style is not reproduced: the platform toast's own look is used. */
    public static void init(Application app, WhiteToastStyle style) {
        application = app;
    }

    public static void show(int id) {
        show(application.getString(id));
    }

    /**
     * Toasts queue up here; Toaster by default replaces the one it showed last.
     */
    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }
}
