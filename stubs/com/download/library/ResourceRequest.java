// Stand-in for Downloader's com.download.library.ResourceRequest: one download, handed to
// android.app.DownloadManager, which fetches the file into the app's Downloads folder; its state is
// polled and reported to the listener.
package com.download.library;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.URLUtil;

import java.io.IOException;
import java.util.Map;

public class ResourceRequest {

    private final Context context;
    private final Extra extra = new Extra();

    ResourceRequest(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        extra.url = url;
        return this;
    }

    /** Progress is reported ten times a second instead of once. */
    public ResourceRequest quickProgress() {
        extra.quickProgress = true;
        return this;
    }

    public ResourceRequest addHeader(String key, String value) {
        extra.headers.put(key, value);
        return this;
    }

    /** Shows the download in a notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        extra.enableIndicator = enableIndicator;
        return this;
    }

    /** Opens the finished file unless the listener's onResult has dealt with it. */
    public ResourceRequest autoOpenIgnoreMD5() {
        extra.autoOpen = true;
        return this;
    }

    /** DownloadManager retries on its own. */
    public ResourceRequest setRetry(int retry) {
        // The count is ignored here; the library retries a failed download up to this many times.
        return this;
    }

    /** DownloadManager gives up on a stalled connection on its own. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        // The limit is ignored here; the library fails a download that stalls for longer than
        // this.
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(extra.url));
        for (Map.Entry<String, String> header : extra.headers.entrySet()) {
            // A header with no name can't be sent.
            if (!header.getKey().isEmpty()) {
                request.addRequestHeader(header.getKey(), header.getValue());
            }
        }
        request.setNotificationVisibility(extra.enableIndicator
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(extra.url, null, null));
        long id = manager.enqueue(request);
        // The library passes the server's user agent, disposition, mime type and length; here they
        // are null and -1, since nothing has been fetched yet.
        listener.onStart(extra.url, null, null, null, -1, extra);
        poll(manager, id, listener, SystemClock.elapsedRealtime());
    }

    private void poll(DownloadManager manager, long id, DownloadListenerAdapter listener, long startTime) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int status = DownloadManager.STATUS_FAILED;
            long downloaded = 0;
            long length = -1;
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    downloaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    length = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Uri file = manager.getUriForDownloadedFile(id);
                if (!listener.onResult(null, file, extra.url, extra) && extra.autoOpen) {
                    open(file, manager.getMimeTypeForDownloadedFile(id));
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                listener.onResult(new IOException("download failed: " + extra.url), null, extra.url, extra);
            } else {
                listener.onProgress(extra.url, downloaded, length, SystemClock.elapsedRealtime() - startTime);
                poll(manager, id, listener, startTime);
            }
        }, extra.quickProgress ? 100 : 1000);
    }

    private void open(Uri file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(file, mimeType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app here opens this kind of file; it stays in Downloads.
        }
    }
}
