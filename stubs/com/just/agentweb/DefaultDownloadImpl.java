// Stand-in for AgentWeb's com.just.agentweb.DefaultDownloadImpl: a page's download becomes a
// Downloader request (createResourceRequest) that is then started (taskEnqueue).
package com.just.agentweb;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.ResourceRequest;

public abstract class DefaultDownloadImpl implements DownloadListener {

    /**
     * Ignores its arguments and downloads at once, with none of AgentWeb's storage-permission
     * check.
     */
    protected DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        taskEnqueue(createResourceRequest(url));
    }

    protected abstract ResourceRequest createResourceRequest(String url);

    protected abstract void taskEnqueue(ResourceRequest request);
}
