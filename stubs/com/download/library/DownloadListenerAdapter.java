// Stand-in for Downloader's com.download.library.DownloadListenerAdapter: the callbacks of one
// download, on the main thread.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadingListener {

    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /**
     * The end of the download: the file's Uri, or the error. True means the listener has dealt
     * with the file, so it is not opened.
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
