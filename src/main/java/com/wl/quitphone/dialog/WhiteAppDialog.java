/*
 * Full-height dialog that lists whitelisted apps in a three-column grid, with the dialer placed
 * first when it is missing from the list. Tapping an app launches it and turns on
 * CoreWatcherService suppression. The dialog is itself the Runnable posted on the main-thread
 * handler, and run() turns suppression back off after the configured delay. When showAdd is true,
 * the adapter shows an add entry that opens a WhitelistDialog picker, and long-press toggles edit
 * mode for deletion. The picker's onDone rebuilds the list. Dismissing closes the picker and
 * releases this dialog's ImmersionBar.
 */
package com.wl.quitphone.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DensityUtil;
import app.device.PolicyNavigator;
import app.ui.binding.WhitelistAppDialogBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.quitphone.adapter.WhiteAppAdapter;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.WhiteApp;
import com.wl.quitphone.callback.ActionCallback;
import com.wl.quitphone.dialog2.WhitelistDialog;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.toolbox.quitphone.R;

import java.util.ArrayList;
import java.util.List;

public class WhiteAppDialog extends BaseDialog implements Runnable, ActionCallback, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, WhiteAppAdapter.OnWhiteAppActionListener, View.OnClickListener {
    private final String tag = WhiteAppDialog.class.getSimpleName();
    /**
     * Kept so ImmersionBar can be initialised and destroyed against the same Activity.
     * Non-Activity contexts skip both steps.
     */
    private Context context;
    private WhitelistAppDialogBinding binding;
    private WhiteAppAdapter adapter;
    /**
     * Bound to the main looper, so run() executes on the UI thread whatever thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recent picker from onAddClick, so closing this dialog can also close it.
     */
    private WhitelistDialog appPicker;

    public WhiteAppDialog(Context context, boolean showAdd) {
        super(context);

        this.context = context;

        setOnDismissListener(this);

        binding = WhitelistAppDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.title.setText("应用白名单");

        binding.rootFrame.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);

        // INVISIBLE rather than GONE, so the warning keeps its space and the layout doesn't shift
        // between modes.
        binding.warnLayout.setVisibility(showAdd ? View.VISIBLE : View.INVISIBLE);

        adapter = new WhiteAppAdapter(this, showAdd);

        // Long presses are always consumed. They change nothing when there is no add button or
        // when the pressed item is the add entry. On an app item they toggle edit mode.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!this.adapter.isShowAddButton()) {
                return true;
            }

            if (!this.adapter.getItem(position).isAddMode()) {
                this.adapter.setEditMode(!this.adapter.isEditMode());
            }
            return true;
        });

        adapter.setNewData(buildAppList());

        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dpToPx(getContext(), 10), false));
        binding.list.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // 仅拦截落在列表子项之外的触摸
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Compares the raw screen position of the touch with each child's global visible
                // rect, so both are in screen space. A hit returns false and lets the item handle
                // the touch. A miss intercepts the gesture.
                int count = rv.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = rv.getChildAt(i);
                    if (child != null) {
                        Rect rect = new Rect();
                        child.getGlobalVisibleRect(rect);
                        if (rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only gestures intercepted above reach this method, meaning touches in gaps
                // between or below items. Lifting the finger there leaves edit mode.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (adapter != null) {
                        adapter.setEditMode(false);
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext());
            // Full height lets rootFrame cover the screen, so taps outside the content reach its
            // click handler.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }

        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context, this).init();
        }
    }

    private List<WhiteApp> buildAppList() {
        // Copied into a new list so the dialer insertion below changes only this local list.
        List<String> whiteList = new ArrayList<>(AppWhiteListManager.getFocusWhiteList());
        String dialPkg = SystemUtils.getDialerPackageName();
        if (!TextUtils.isEmpty(dialPkg)) {
            // The dialer is inserted at index 0 only when absent, so it is never listed twice. If
            // it is already whitelisted, it keeps its position.
            if (!whiteList.contains(dialPkg)) {
                whiteList.add(0, dialPkg);
            }
        }

        List<WhiteApp> list = new ArrayList<>();
        for (String packageName : whiteList) {
            // Only name and package are set here. The add entry is not created by this method.
            String appName = AppUtils.getAppName(packageName);
            WhiteApp whiteApp = new WhiteApp();
            whiteApp.setAppName(appName);
            whiteApp.setPkgName(packageName);
            list.add(whiteApp);
        }
        return list;
    }

    private void dismissAppPicker() {
        if (appPicker != null) {
            // Dismisses with state loss allowed, so closing still works if the host activity has
            // already saved its state.
            if (appPicker.isDialogShowing()) {
                appPicker.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAddClick() {
        // A new picker is made on each tap. It is made full screen when this dialog is showing,
        // then shown on the top activity's fragment manager, which this cast requires to be a
        // BaseActivity.
        appPicker = new WhitelistDialog();
        if (isShown()) {
            appPicker.setFullScreen();
        }
        appPicker.setCallback(this);
        appPicker.show(((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), appPicker.getTag());
    }

    @Override
    public void onDeleteClick(int position) {
        // Removes the package from the stored whitelist first, then from the adapter's data, and
        // animates only that one row out.
        if (adapter.getItem(position) != null) {
            AppWhiteListManager.removeFocusApp(adapter.getItem(position).getPkgName());

            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onItemClick(int position) {
        WhiteApp app = adapter.getItem(position);
        // The add entry is ignored here; it goes through onAddClick.
        if (!app.isAddMode()) {
            FloatLockManager.lockIfNeeded();

            // Suppression starts before the launch so the watcher service doesn't react while the
            // other app opens.
            CoreWatcherService.setSuppressChecks(true);

            try {
                Intent intent;

                // The dialer entry opens the dial pad with an empty tel: URI instead of using the
                // package's launch intent.
                if (app.getPkgName().equals(SystemUtils.getDialerPackageName())) {
                    Uri uri = Uri.parse("tel:");
                    intent = new Intent(Intent.ACTION_DIAL, uri);
                } else {
                    intent = getContext().getPackageManager().getLaunchIntentForPackage(app.getPkgName());
                }

                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Any exception from starting the intent lands in the catch, which shows a toast
                // and leaves the dialog open.
                getContext().startActivity(intent);

                dismiss();
            } catch (Exception e) {
                Toaster.show(PolicyNavigator.getAppContext().getString(R.string.launch_app_error));
            }

            // Posted whether or not the launch succeeded, so suppression always ends after the
            // configured seconds. A setting of 30 gives 30000 ms.
            handler.postDelayed(this, SettingStore.getConfig().getWhiteAppProtectSec() * 1000L);
        }
    }

    @Override
    public void onDone() {
        if (adapter != null) {
            // Runs when the picker finishes and rebuilds from the stored whitelist, so apps added
            // there show up here.
            adapter.setNewData(buildAppList());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismissAppPicker();
        if (context instanceof Activity) {
            ImmersionBar.destroy((Activity) context, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeIcon) {
            dismiss();
        } else if (v == binding.contentLayout) {
            // Inside the content area a tap only leaves edit mode and never closes the dialog.
            if (adapter.isEditMode()) {
                adapter.setEditMode(false);
            }
        } else if (v == binding.rootFrame) {
            // On the surrounding frame, the first tap leaves edit mode and a second tap closes the
            // dialog.
            if (adapter.isEditMode()) {
                adapter.setEditMode(false);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Registered in the constructor, so this cleanup runs on every close path, including the
        // launch and close icon paths.
        dismissAppPicker();
        if (context instanceof Activity) {
            ImmersionBar.destroy((Activity) context, this);
        }
    }

    @Override
    public void run() {
        // Posted from onItemClick to end the watcher suppression that the app launch started.
        CoreWatcherService.setSuppressChecks(false);
    }
}
