/*
 * Full-screen sheet at the bottom of the screen that shows the limit whitelist in a four-column
 * grid, with the dialer package put first when it is not already listed. Tapping an app locks if
 * needed, suspends CoreWatcherService's checks, launches the app and closes the dialog; a
 * main-looper handler later runs this object to lift the suspension after the configured
 * protection seconds. When the sheet is editable, a long press toggles delete mode, deletes update
 * both AppWhiteListManager and the grid, and the add action opens a WhitelistDialog fragment whose
 * onDone callback reloads the list. Cancelling or dismissing closes that fragment and releases the
 * ImmersionBar state.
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.quitphone.adapter.WhiteAppAdapter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.WhiteApp;
import com.wl.quitphone.callback.ActionCallback;
import com.wl.quitphone.dialog2.WhitelistDialog;
import com.wl.quitphone.service.CoreWatcherService;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.analytics.FloatLockManager;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.toolbox.quitphone.R;
import app.ui.binding.LimitAppWhiteListDialogBinding;

import app.device.DensityUtil;
import app.device.PolicyNavigator;
import app.device.VipStatus;

import java.util.ArrayList;
import java.util.List;

public class WhiteAppDialog2 extends BaseDialog implements Runnable, ActionCallback,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, WhiteAppAdapter.OnWhiteAppActionListener,View.OnClickListener {
    private LimitAppWhiteListDialogBinding binding;
    private WhiteAppAdapter appAdapter;
    /**
     * Used only to post this dialog's run method, which lifts the check suppression after the
     * protection delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the fragment from the latest add click, so dismissFragment can close it when this
     * dialog goes away.
     */
    private WhitelistDialog fragment;
    private Context context;

    public WhiteAppDialog2(Context context, boolean isEditable) {
        super(context);
        this.context = context;
        // Registered on itself, so the fragment and bar cleanup in onDismiss runs whichever way
        // the dialog is closed.
        setOnDismissListener(this);
        binding = LimitAppWhiteListDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeIcon.setOnClickListener(this);
        binding.frame.setOnClickListener(this);
        binding.content.setOnClickListener(this);
        binding.rvList.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the warning's space in the layout, so the grid sits in
        // the same place in both modes.
        binding.warnLayout.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);
        // The adapter gets this dialog as its action listener, so add, delete and item clicks come
        // back to the overrides below.
        appAdapter = new WhiteAppAdapter(this, isEditable, 8);
        appAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Edit mode toggles only while the add button is shown, and long-pressing the add
            // entry itself does nothing; returning true consumes the press either way.
            if (appAdapter.isShowAddButton()) {
                WhiteApp whiteApp = appAdapter.getItem(position);
                if (!whiteApp.isAddMode()) {
                    appAdapter.setEditMode(!appAdapter.isEditMode());
                }
            }
            return true;
        });
        appAdapter.setNewData(loadWhiteApps());
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvList.setAdapter(appAdapter);
        binding.rvList.addItemDecoration(new GridSpacingItemDecoration(
                        4, DensityUtil.dpToPx(getContext(), 10), false
                )
        );

        // 长按白名单后，点击其它位置取消编辑
        binding.rvList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Compares raw screen coordinates with each child's global visible rect. A touch
                // on any item is passed through, and a touch on empty grid space is intercepted so
                // onTouchEvent receives it.
                int childCount = rv.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = rv.getChildAt(i);
                    if (view != null) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        if (rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                            return false;
                        }
                    }
                }
                //拦截事件
                return true;
            }
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Acts only on ACTION_UP, so a tap on empty space leaves edit mode once the finger
                // lifts.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (appAdapter != null) {
                        appAdapter.setEditMode(false);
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
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
        if (context instanceof Activity) {
            // The bar is bound to this activity and dialog pair, and onCancel and onDismiss
            // destroy it with the same pair.
            ImmersionBar.with((Activity) context, this).init();
        }
    }

    private List<WhiteApp> loadWhiteApps() {
        // Copies the manager's list so that inserting the dialer below leaves the source list
        // unchanged.
        List<String> items = new ArrayList<>(AppWhiteListManager.getLimitWhiteList());
        // 放在白名单列表最前
        String dialerPackageName = SystemUtils.getDialerPackageName();
        // Skipped when no dialer package is found or it is already whitelisted, so it never
        // appears twice.
        if (!TextUtils.isEmpty(dialerPackageName) && !items.contains(dialerPackageName)) {
            items.add(0, dialerPackageName);
        }
        List<WhiteApp> list = new ArrayList<>();
        for (String pckg : items) {
            // Each package's display name is looked up here; the add-mode flag is left at its
            // default for every loaded entry.
            String appName = AppUtils.getAppName(pckg);
            WhiteApp item = new WhiteApp();
            item.setAppName(appName);
            item.setPkgName(pckg);
            list.add(item);
        }
        return list;
    }

    private void dismissFragment() {
        // Closes the fragment only while it is showing; state loss is allowed because this may run
        // while the activity is stopping.
        if (fragment != null && fragment.isDialogShowing()) {
            fragment.dismissAllowingStateLoss();
        }
    }
    @Override
    public void onAddClick() {
        // The two branches differ only in the second flag, which carries isShown(). The top
        // activity must be a BaseActivity, or the cast throws ClassCastException.
        if (isShown()) {
            fragment = WhitelistDialog.newInstance(false, true,
                            ((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager());
            fragment.setCallback(this);
        } else {
            fragment = WhitelistDialog.newInstance(false, false,
                            ((BaseActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager());
            fragment.setCallback(this);
        }
    }
    @Override
    public void onDeleteClick(int position) {
        // The app is removed from the stored whitelist first, then from the adapter's data at the
        // same position, and notifyItemRemoved animates just that cell.
        if (appAdapter.getItem(position) != null) {
            AppWhiteListManager.removeLimitApp(appAdapter.getItem(position).getPkgName());
            appAdapter.getData().remove(position);
            appAdapter.notifyItemRemoved(position);
        }
    }
    @Override
    public void onItemClick(int position) {
        WhiteApp whiteApp = appAdapter.getItem(position);
        if (!whiteApp.isAddMode()) {
            FloatLockManager.lockIfNeeded();
            // Checks stay suppressed from here until run is called. The re-enable is posted
            // whether or not the launch succeeds, with the config value in seconds; for example,
            // 30 becomes 30000 ms.
            CoreWatcherService.setSuppressChecks(true);
            try {
                Intent intent;
                // The dialer entry opens the dial pad with an empty tel: URI instead of using a
                // launch intent.
                if (whiteApp.getPkgName().equals(SystemUtils.getDialerPackageName())) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
                    UsageEventReporter.reportCallDialUnderQuota(VipStatus.getVipLevel() == 1);
                } else {
                    intent = getContext().getPackageManager().getLaunchIntentForPackage(whiteApp.getPkgName());
                }
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                UsageEventReporter.reportWhitelistLaunchUnderQuota(VipStatus.getVipLevel() == 1);
                getContext().startActivity(intent);
                dismiss();
            } catch (Exception e) {
                // On any failure the toast is shown and the dialog stays open.
                Toaster.show(PolicyNavigator.getAppContext().getString(R.string.launch_app_error));
            }
            // 保护时间结束后恢复检测
            handler.postDelayed(this, SettingStore.getConfig().getWhiteAppProtectSec() * 1000L);
        }
    }
    @Override
    public void onDone() {
        if (appAdapter != null) {
            // Reloads from the manager, so apps added in the WhitelistDialog fragment appear in
            // the grid.
            appAdapter.setNewData(loadWhiteApps());
        }
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling does the same cleanup as onDismiss, so the fragment and bar are released on
        // either path.
        dismissFragment();
        if (context instanceof Activity) {
            ImmersionBar.destroy((Activity) context, this);
        }
    }
    @Override
    public void onClick(View v) {
        // The close icon always dismisses; a tap on the content area only leaves edit mode; a tap
        // on the frame leaves edit mode or, when not editing, dismisses. Taps on rvList match no
        // branch and do nothing.
        if (v == binding.closeIcon) {
            dismiss();
        }else if (v == binding.content){
            if (appAdapter.isEditMode()) {
                appAdapter.setEditMode(false);
            }
        }else if (v == binding.frame){
            // 如果编辑中，点击其它位置退出编辑
            // 如果不在编辑中，则退出本页面
            if (appAdapter.isEditMode()) {
                appAdapter.setEditMode(false);
            } else {
                dismiss();
            }
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissFragment();
        if (context instanceof Activity) {
            ImmersionBar.destroy((Activity) context, this);
        }
    }
    @Override
    public void run() {
        // Posted by onItemClick through the handler; it ends the check suppression started before
        // the app launch.
        CoreWatcherService.setSuppressChecks(false);
    }


}
