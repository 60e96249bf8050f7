/*
 * Bottom sheet listing the focus plans with switches and add, edit and delete actions. initView
 * sets up the list, attaches the view model observers and loads plans. Each loaded list is copied
 * into FocusPlanManager, whose cache FocusPlanEditDialog reads for the plan limit and the overlap
 * check. Delete and toggle happen in two steps: the item is remembered in pendingDeletePlan or
 * toggledPlan, the view model is called, and the matching result observer updates the cache,
 * calendar and notification. An UpdateEvent, posted by the edit dialog after a successful save,
 * triggers a reload.
 */
package com.wl.quitphone.dialog2;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DensityUtil;
import app.device.VipStatus;
import com.wl.quitphone.dialog.ConfirmDialog;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import com.wl.quitphone.adapter.FocusPlanAdapter;
import com.wl.quitphone.analytics.CalendarHelper;
import com.wl.quitphone.analytics.FocusPlanManager;
import com.wl.quitphone.analytics.ServiceLauncher;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseVmBottomSheetFragment;
import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.event.UpdateEvent;
import com.wl.quitphone.modules.activity.PermissionSettingActivity;
import com.wl.quitphone.viewmodel.FocusPlanViewModel;
import com.wl.toolbox.quitphone.R;
import app.ui.binding.FocusPlanListBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusPlanListFragment extends BaseVmBottomSheetFragment<FocusPlanListBinding, FocusPlanViewModel>
        implements FocusPlanAdapter.OnPlanActionListener {

    private FocusPlanAdapter adapter;
    /**
     * Plan chosen in onDeleteClick, read by the delete result observer once the user confirms.
     */
    private FocusPlan pendingDeletePlan;
    /**
     * Plan whose switch last changed, read by the start result observer.
     */
    private FocusPlan toggledPlan;

    @Override
    protected float getHeightRatio() {
        return 0.45f;
    }

    // 观察者模式，用于处理数据变化
    private void observeViewModel() {
        // Every load refreshes the shared cache first and then the adapter; an empty or null list
        // also installs the empty view with its add button.
        viewModel.getPlans().observe(this, plans -> {
            FocusPlanManager.setPlans(plans);
            adapter.setNewData(plans);
            if (plans == null || plans.isEmpty()) {
                showEmptyView();
            }
        });

        // Delete requests go through deletePlan (see showDeleteDialog), so this result handles
        // deletion. On success the plan is removed from the cache, its calendar event is deleted
        // by event id, and the notification is refreshed.
        viewModel.getDeleteResult().observe(this, success -> {
            if (success) {
                if (pendingDeletePlan != null) {
                    FocusPlanManager.removePlan(pendingDeletePlan);
                    CalendarHelper.deleteEvent(getContext(), pendingDeletePlan.getEventId());
                    ServiceLauncher.showTodayNotification(getContext());
                }
                reloadPlans();
            } else {
                Toaster.show("删除计划失败");
            }
        });

        // On success the cache takes the toggled state, and the calendar event is removed when the
        // plan is switched off or has reminder-later off.
        viewModel.getStartResult().observe(this, success -> {
            if (success) {
                if (toggledPlan != null) {
                    FocusPlanManager.updatePlan(toggledPlan);
                    if (!toggledPlan.isOpen() || !toggledPlan.isRemindLaterOpen()) {
                        CalendarHelper.deleteEvent(getContext(), toggledPlan.getEventId());
                    }
                    ServiceLauncher.showTodayNotification(getContext());
                }
            }
        });
    }

    /**
     * deletePlan is called only from onConfirm; cancelling leaves the plan and pendingDeletePlan
     * untouched.
     */
    private void showDeleteDialog(final FocusPlan plan) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                viewModel.deletePlan(plan);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setTitle("删除计划");
        dialog.setNegativeText(getString(R.string.cancel));
        dialog.setMessage(getString(R.string.tip_delete_focus_plan));
        dialog.setType(3);
        dialog.show();
    }

    private void showEmptyView() {
        if (adapter != null) {
            View emptyPlans = View.inflate(getContext(), R.layout.layout_empty_focus_plan, null);
            LinearLayout addPlan = emptyPlans.findViewById(R.id.addPlan);
            // The empty layout's add button routes to onAddClick, the same path as the adapter's
            // add action.
            addPlan.setOnClickListener(v -> FocusPlanListFragment.this.onAddClick());
            adapter.setEmptyView(emptyPlans);
        }
    }


    /**
     * 重新加载计划数据
     */
    private void reloadPlans() {
        viewModel.loadPlans();
    }

    /**
     * 显示对话框
     */
    public static void show(FragmentManager manager) {
        new FocusPlanListFragment().showDialog(manager);
    }

    /**
     * 删除计划回调
     */
    @Override
    public void onDeleteClick(int position) {
        pendingDeletePlan = adapter.getItem(position);
        showDeleteDialog(pendingDeletePlan);
    }

    /**
     * 添加计划回调
     */
    @Override
    public void onAddClick() {
        // Reports the click along with whether the VIP level is exactly 1. It opens the editor
        // only if calendar permission is granted; otherwise the permission settings screen opens.
        UsageEventReporter.reportAddNewPlanClick(VipStatus.getVipLevel() == 1);
        if (XXPermissions.isGranted(getContext(), Permission.Group.CALENDAR)) {
            FocusPlanEditDialog.show(null, getChildFragmentManager());
        } else {
            BaseActivity.startActivity(getContext(), PermissionSettingActivity.class);
        }
    }

    /**
     * 当开关状态改变时，获取对应的计划并更新其状态
     */
    @Override
    public void onCheckChanged(int position, boolean isChecked) {
        // The adapter's own item is changed in place and then passed to startPlan; a null item is
        // ignored.
        FocusPlan plan = adapter.getItem(position);
        if (plan != null) {
            toggledPlan = plan;
            plan.setOpen(isChecked);
            viewModel.startPlan(plan);
        }
    }

    @Override
    public void onItemClick(int position) {
        FocusPlanEditDialog.show(adapter.getItem(position), getChildFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateFocusPlanList(UpdateEvent event) {
        // Reload triggered by an UpdateEvent, such as the one the edit dialog posts after a save.
        reloadPlans();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        adapter = new FocusPlanAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Adds the spacing decoration only once, so a repeated initView on the same RecyclerView
        // doesn't double the gaps.
        if (binding.recyclerView.getItemDecorationCount() <= 0) {
            binding.recyclerView.addItemDecoration(new ItemSpacingDecoration());
        }

        // While a finger is down the bottom sheet parent may not intercept, so drags scroll the
        // list; returning false keeps normal RecyclerView handling.
        binding.recyclerView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });

        // Observers are attached before the first load so its result reaches the cache and the
        // adapter.
        observeViewModel();
        reloadPlans();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<FocusPlanViewModel> getViewModelClass() {
        return FocusPlanViewModel.class;
    }

    @Override
    protected FocusPlanListBinding createBinding() {
        return FocusPlanListBinding.inflate(getLayoutInflater());
    }

    /**
     * Puts 14 dp above the first item, 30 dp below the last and 12 dp below every other item.
     * Three items get 14 on top, then 12, 12 and 30 below; a single item gets 14 on top and 30
     * below.
     */
    private static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int itemPosition = parent.getChildAdapterPosition(view);

                // Top margin only for the first item
                if (itemPosition == 0) {
                    outRect.top = DensityUtil.dpToPx(parent.getContext(), 14);
                }
                if (itemPosition == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtil.dpToPx(parent.getContext(), 30);
                } else {
                    outRect.bottom = DensityUtil.dpToPx(parent.getContext(), 12);
                }
            }
        }
    }
}
