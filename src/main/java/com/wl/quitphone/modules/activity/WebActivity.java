/*
 * Shows a web page in an AgentWeb view under a toolbar, with the title and address taken from the
 * "TITLE" and "URL" intent extras that start() writes. When a page asks for a file, the
 * WebChromeClient opens a system image chooser with request code 1001 if storage permission is
 * held; otherwise it shows a ConfirmDialog that leads to a runtime permission request. The chosen
 * Uris come back through onActivityResult to whichever of the two pending callbacks is set, and
 * that callback is cleared after one delivery. Downloads started by the page go through a custom
 * settings object that builds retrying download requests and shows a toast when one starts. Back,
 * key and lifecycle events go to AgentWeb first.
 */
package com.wl.quitphone.modules.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ActivityWebLayoutBinding;

import com.hjq.toast.Toaster;

import com.blankj.utilcode.util.PermissionUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.wl.quitphone.analytics.ActivityStack;
import com.wl.quitphone.base.BaseActivity;
import com.wl.toolbox.quitphone.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import com.wl.quitphone.dialog.ConfirmDialog;

public class WebActivity extends BaseActivity<ActivityWebLayoutBinding> implements ConfirmDialog.ConfirmListener{

    protected Toolbar toolbar;
    protected TextView titleText;
    protected FrameLayout container;
    /**
     * Created in initView. onBackPressed, onKeyDown, onPause, onResume and onDestroy use it
     * without a null check, so they rely on initView having set it.
     */
    protected AgentWeb agentWeb;
    private String title;
    /**
     * Pending callback for the single-Uri openFileChooser variants. It is set when a chooser opens
     * and nulled once onActivityResult delivers a result.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback for the onShowFileChooser path. handleFileChooserResult answers it once and
     * then nulls it.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Built lazily by showPermissionDialog and reused on later requests, with this activity as its
     * listener.
     */
    private ConfirmDialog permissionDialog;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A load error reaches the base handling only when it is for the main frame and the
            // failing URL equals the view's current URL. Errors from subresources or for another
            // URL are dropped here.
            if (request.isForMainFrame() && request.getUrl().toString().equals(view.getUrl())) {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // With storage permission held, the callback is kept and true tells the WebView a
            // chooser is open. Without it, the callback is not stored, false is returned, and the
            // permission dialog is shown instead.
            if (PermissionUtils.isGranted(Permission.Group.STORAGE)) {
                fileCallbackArray = filePathCallback;
                openImageChooser();
                return true;
            } else {
                showPermissionDialog();
                return false;
            }

        }

        // The older openFileChooser variants store into the single-Uri callback and open the
        // chooser without checking permission.
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            fileCallback = valueCallback;
            openImageChooser();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            fileCallback = valueCallback;
            openImageChooser();
        }
    };

    /**
     * Turns the chooser's result into a Uri array and then nulls fileCallbackArray, so one request
     * gets exactly one answer. A ClipData with three items gives a three-Uri array, but a non-null
     * data string then replaces it with a one-element array. A cancel or missing data delivers
     * null.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && fileCallbackArray != null) {
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            fileCallbackArray.onReceiveValue(uris);
            fileCallbackArray = null;
        }
    }


    /**
     * Asks for any openable image through a system chooser. Code 1001 is the value that
     * onActivityResult and handleFileChooserResult match on.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1001);
    }

    /**
     * Runs a runtime request for the storage permission group through AndPermission. It is reached
     * from the dialog's onConfirm.
     */
    @SuppressLint("WrongConstant")
    private void requestStoragePermission(){
        PermissionRequest request = com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(Permission.Group.STORAGE);
        request.onGranted(data-> {
        });
        request.onDenied(data -> {
        });
        request.start();
    }

    /**
     * Title and message are set only when the dialog is first created. The isShowing check
     * prevents a second show when the page asks again while the dialog is already up.
     */
    private void showPermissionDialog(){
        if(permissionDialog == null){
            permissionDialog = new ConfirmDialog(this, this);
            permissionDialog.setTitle(getString(R.string.permission_request));
            permissionDialog.setMessage(getString(R.string.content_storage_permission));
        }

        if(!permissionDialog.isShowing()){
            permissionDialog.show();
        }
    }

    /**
     * Callers start the screen here; the extra keys written below are the ones initView and getUrl
     * read back.
     */
    public static void start(Activity from, String title, String url) {
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);

        from.startActivity(intent);
    }

    /**
     * Closes the dialog before the system permission prompt appears.
     */
    @Override
    public void onConfirm() {
        Dialog dialog = permissionDialog;
        if(dialog != null)dialog.dismiss();
        requestStoragePermission();
    }

    @Override
    public void onCancel() {
        Dialog dialog = permissionDialog;
        if(dialog != null)dialog.dismiss();
    }

    @Override
    protected void initView() {
        toolbar = binding.toolbar;
        titleText = binding.tvTitle;
        container = binding.container;

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The action bar gets a single space as its title; the visible title is titleText,
            // filled from the "TITLE" extra below.
            getSupportActionBar().setTitle(" ");
        }

        title = getIntent().getStringExtra("TITLE");
        // A null or empty extra leaves titleText as the layout defined it.
        if(!TextUtils.isEmpty(title))titleText.setText(title);

        // The toolbar's navigation arrow finishes the activity directly, whereas the back key
        // first walks back through the page history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The web view fills container in width and height. The page
        // loaded is the "URL" extra from getUrl.
        agentWeb = AgentWeb.with(this).setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(createAgentWebSettings())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001){
            if (fileCallback == null && fileCallbackArray == null) return;
            // A cancelled chooser delivers no data; the callback still has to receive null
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // If both callbacks are set, only the array one is answered. The single-Uri path takes
            // data.getData() alone and ignores any ClipData.
            if (fileCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Goes back in the web view's history when there is any; finish runs only when AgentWeb
        // reports nothing to go back to.
        if(!agentWeb.back()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears the web view down through AgentWeb's lifecycle and removes this activity from
        // ActivityStack.
        agentWeb.getWebLifeCycle().onDestroy();
        ActivityStack.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees each key first; only keys it does not consume reach the default handling.
        if(agentWeb.handleKeyEvent(keyCode, event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause, and in onResume it is resumed
        // before the activity's own onResume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void initStatusBar() {
        // Makes the status bar transparent with dark icons, hides the navigation bar, and lets
        // content draw under system windows. None of this applies until init() runs.
        com.gyf.immersionbar.ImmersionBar mImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
    }

    /**
     * Builds settings that replace the page's download handling with a DefaultDownloadImpl whose
     * requests are built and enqueued below. bindAgentWebSupport must run before setDownloader,
     * because setDownloader reads the stored AgentWeb's permission interceptor.
     */
    public IAgentWebSettings createAgentWebSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The downloadListener argument is not passed on; the DefaultDownloadImpl built
                // here is handed to the base method in its place.
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(WebActivity.this, webView, this.mAgentWeb.getPermissionInterceptor()) {
                            @Override
                            protected ResourceRequest createResourceRequest(String url) {
                                // Each request uses the application context, quick progress, an
                                // indicator, auto-open ignoring MD5, a retry count of 5 and a
                                // block max time of 100000 ms (100 s).
                                ResourceRequest request = DownloadImpl.getInstance().with(WebActivity.this.getApplicationContext());
                                request.url(url);
                                request.quickProgress();
                                request.addHeader("", "");
                                request.setEnableIndicator(true);
                                request.autoOpenIgnoreMD5();
                                request.setRetry(5);
                                request.setBlockMaxTime(100000L);
                                return request;
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest request) {
                                // Progress and result callbacks only defer to the adapter; the one
                                // added behaviour is the toast on start.
                                request.enqueue(new DownloadListenerAdapter() {
                                    @DownloadingListener.MainThread
                                    @Override
                                    public void onProgress(String url, long downloaded, long length,
                                                           long usedTime) {
                                        super.onProgress(url, downloaded, length, usedTime);
                                    }

                                    @Override
                                    public boolean onResult(Throwable throwable, Uri path, String url,
                                                            Extra task) {
                                        return super.onResult(throwable, path, url, task);
                                    }

                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition,
                                                        String mimetype, long contentLength, Extra task) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, task);
                                        // Passes a start message to Toaster.show after the base onStart has
                                        // run.
                                        Toaster.show("下载开始...");
                                    }
                                });
                            }
                        });
            }
        };
    }

    public String getUrl() {
        // Returns null when the intent carries no "URL" extra; initView passes the value to go()
        // as it is.
        return getIntent().getStringExtra("URL");
    }

    @Override
    protected ActivityWebLayoutBinding createBinding() {
        return ActivityWebLayoutBinding.inflate(getLayoutInflater());
    }
}
