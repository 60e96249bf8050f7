/*
 * Starts the app from the launch intent its package manager reports and follows it one activity at
 * a time. Each activity is built through setup, then the main looper runs for launch.ms of real
 * time; a showing dialog is printed and its agree button clicked, and the activity started next
 * becomes the next step. The loop ends when an activity starts nothing more, and that last screen
 * is printed. show prints each visible text and draws the window into a numbered PNG; collectTexts
 * walks only shown views, while findText searches every view depth-first for an exact text.
 */
package com.wl.quitphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wl.quitphone.network.TestServer;
import com.wl.toolbox.quitphone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the README's start command: runs the app in Robolectric from its manifest's
 * launcher, with the replacement server on 127.0.0.1, and shows each screen it reaches (the
 * activity or dialog in front, its visible texts, a PNG of its window under target/). A dialog that
 * asks for a choice is answered with its positive button, as a person starting the app would.
 * Run: mvn -q test -Dtest=Launch [-Dlaunch.ms=3000]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    // The replacement server, and the host's part of a device (a signed package, a battery state).
    @Rule public TestServer server = new TestServer();
    /**
     * Real milliseconds each settle spends, from the launch.ms system property, 3000 when it is
     * unset.
     */
    private final long waitMs = Long.getLong("launch.ms", 3000);
    /**
     * Counts saved pictures so each gets the next number: launch-1.png, launch-2.png, and so on.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A null intent, from no launcher entry or from an activity that started nothing, ends the
        // run.
        while (intent != null) {
            // asSubclass throws ClassCastException when the component is not an Activity, which
            // fails the run.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity front = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            // getLatestDialog can return a dialog already dismissed, hence the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(dialog.getClass().getSimpleName() + " over " + type.getSimpleName(), dialog.getWindow().getDecorView());
                // Looks for a view whose text equals the app's R.string.agree exactly; a dialog
                // without one is only printed and left open.
                View agree = findText(dialog.getWindow().getDecorView(), app.getString(R.string.agree));
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            // The activity the front one asked to start, on its own or after the click; reading it
            // takes it off the shadow's queue.
            intent = shadowOf(front).getNextStartedActivity();
            if (intent == null) {
                // An activity that started another is not printed itself; only the one where the
                // chain stops is.
                show(type.getSimpleName(), front.getWindow().getDecorView());
            }
        }
    }

    /** Runs the main looper for the real time given, so that server replies arrive. */
    private void settle() {
        // poll(16) blocks up to 16 ms for a message posted from another thread, then idle runs
        // everything due, so server replies are handled in roughly frame-sized steps.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long startReal = System.currentTimeMillis();
        while (System.currentTimeMillis() - startReal < waitMs) {
            looper.poll(16);
            looper.idle();
        }
    }

    private void show(String title, View root) throws Exception {
        System.out.println("=== In front: " + title);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // A window that never got a layout has width or height 0, which createBitmap rejects; the
        // floor of 1 gives a 1x1 image instead.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream fails if target/ does
        // not exist there.
        String file = "target/launch-" + (++shots) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (window: " + file + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text stays on one printed line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View findText(View view, String text) {
        // contentEquals compares with the CharSequence itself, so styled text matches by its
        // characters; hidden views are searched too and the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
