// Stand-in for Downloader 4.1.x (com.download.library.DownloadImpl, not served): makes download
// requests, which android.app.DownloadManager carries out.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {

    private static final DownloadImpl INSTANCE = new DownloadImpl();

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext());
    }
}
