/*
 * Tests the web page screen: the page and title it opens from the intent extras, a download
 * started from the page, and a file chooser that must first obtain storage permission. start
 * builds the screen from an intent carrying TITLE and URL. findWebView searches the view tree
 * depth-first, because the test reaches the web view only through the container. Downloads and the
 * file chooser are driven by calling, through the web view's shadow, the listeners the screen set
 * on it.
 */
package com.wl.quitphone.modules.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wl.quitphone.TestState;
import com.wl.toolbox.quitphone.R;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web page screen: the page named by the "URL" extra opens in a web view, and its downloads are fetched. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity start(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Returns the first WebView in depth-first order, or null if the subtree has none; the callers
     * assume one exists.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensThePageUnderItsTitle() {
        WebActivity activity = start("用户协议", "https://www.example/agreement.html");

        WebView webView = findWebView(activity.findViewById(R.id.container));
        assertEquals("https://www.example/agreement.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPageDownloadIsFetchedByTheDownloadManager() {
        WebActivity activity = start("下载", "https://www.example/download.html");
        WebView webView = findWebView(activity.findViewById(R.id.container));

        // Calls the download listener the screen registered, as if the page had started a download
        // of a 2048-byte APK.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://www.example/files/app.apk",
                "Mozilla/5.0", "attachment; filename=app.apk", "application/vnd.android.package-archive", 2048);
        // Runs posted main-thread work, so the enqueued request and the toast are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("https://www.example/files/app.apk",
                shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals("下载开始...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileChooserWithoutStorageAsksForItThroughThePermissionBridge() {
        WebActivity activity = start("意见反馈", "https://www.example/feedback.html");
        WebView webView = findWebView(activity.findViewById(R.id.container));
        // Opens the file chooser with a callback that ignores its result and with no params;
        // storage has not been granted, so a dialog explaining the need is expected.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, null);
        // The host binds the declared bridge service for real, as a device does.
        System.setProperty("robolectric.bindRealServices", "true");
        // The try/finally clears the property even when an assertion fails, so later tests do not
        // bind real services.
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
            // The bridge is started from the application rather than the web activity, and not at
            // once, so the test waits on the application's queue of started activities.
            TestState.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent bridge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BridgeActivity.class.getName(), bridge.getComponent().getClassName());
            // Building the bridge from that intent makes it issue the permission request, which is
            // then read back from its shadow.
            ShadowActivity asking = shadowOf(Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get());
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    asking.getLastRequestedPermission().requestedPermissions);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
