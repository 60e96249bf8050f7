/*
 * Bottom sheet that lists apps and lets the user tick which ones go on a whitelist: the focus-mode
 * list or the limit list, picked by a bundle argument. The view model supplies the app list and a
 * letter-to-position map. Each item tap writes straight to AppWhiteListManager, so every toggle is
 * saved at once, not on confirm. The search box reloads the list through the view model after a
 * 300 ms pause in typing. The letter side bar jumps the list and briefly shows the chosen letter
 * before fading it. The ActionCallback gets onDone on confirm or, if still set, when the sheet is
 * destroyed.
 */
package com.wl.quitphone.dialog2;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.adapter.multi.impl.MultiTextAdapter;
import com.wl.quitphone.analytics.AppWhiteListManager;
import com.wl.quitphone.base.BaseVmBottomSheetFragment;
import com.wl.quitphone.bean.multi.text.TextSimple;
import com.wl.quitphone.callback.ActionCallback;
import com.wl.quitphone.viewmodel.AppListViewModel;
import com.wl.toolbox.quitphone.R;

import com.hjq.toast.Toaster;
import app.ui.binding.AppWhitelistDialogBinding;

import app.device.DensityUtil;

import java.util.HashMap;

/**
 * Acts as its own Runnable for the letter-hint fade, its own TextWatcher for the search box and
 * its own click listener for the toolbar buttons.
 */
public class WhitelistDialog extends BaseVmBottomSheetFragment<AppWhitelistDialogBinding, AppListViewModel> implements Runnable, TextWatcher, View.OnClickListener {

    private static final String TAG = WhitelistDialog.class.getSimpleName();
    private MultiTextAdapter adapter;
    /**
     * Current fade of the letter hint, kept so a new letter or destruction can cancel it mid-run.
     */
    private ObjectAnimator fadeOut;
    private ActionCallback callback;
    private boolean fullScreen;

    /**
     * Schedules the hint fade; shares the main looper with searchHandler, so both callbacks run on
     * the UI thread.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper());
    private Handler searchHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps an index letter to an adapter position; replaced whole by each view-model emission,
     * never edited here.
     */
    private HashMap<String, Integer> indexMap = new HashMap<>();

    /**
     * Defaults to the focus list when no arguments are set; initView overwrites it from the
     * bundle.
     */
    private boolean focusMode = true;

    /**
     * Sets the full-screen flag and the mode argument before show(), because initView reads both.
     * Returns the shown instance so the caller can still attach a callback.
     */
    public static WhitelistDialog newInstance(boolean focusMode, boolean fullScreen, FragmentManager fragmentManager) {
        WhitelistDialog whitelistDialog = new WhitelistDialog();
        if (fullScreen) {
            whitelistDialog.setFullScreen();
        }
        Bundle args = new Bundle();
        args.putBoolean("extra_is_focus_mode", focusMode);
        whitelistDialog.setArguments(args);
        whitelistDialog.show(fragmentManager, WhitelistDialog.TAG);
        return whitelistDialog;
    }


    /**
     * Must run before the first load so the first emission finds an observer; LiveData also hands
     * a new active observer its latest value.
     */
    private void observeData() {
        viewModel.getAppList().observe(this, appModels -> {
            // The first emission builds the adapter and wires the click handler; later emissions
            // (search results) only swap the data.
            if (adapter == null) {
                adapter = new MultiTextAdapter(appModels);
                adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    if (adapter.getItem(position) != null && adapter.getItem(position) instanceof TextSimple) {
                        // New state is the inverse of the current one, so the limit check below
                        // applies only when ticking, never when unticking.
                        boolean checked = !((TextSimple) adapter.getItem(position)).isChecked();
                        if (checked) {
                            if (focusMode) {
                                // Cap check on the saved list size. Example: with 5 focus apps
                                // saved, ticking a sixth shows a toast and leaves both the item
                                // and the store unchanged. The limit list allows up to 8.
                                if (AppWhiteListManager.getFocusWhiteList().size() >= 5) {
                                    Toaster.show(getString(R.string.reach_max_white_size));
                                    return;
                                }
                            } else {
                                if (AppWhiteListManager.getLimitWhiteList().size() >= 8) {
                                    Toaster.show(getString(R.string.reach_max_white_size));
                                    return;
                                }
                            }
                        }
                        ((TextSimple) adapter.getItem(position)).setChecked(checked);
                        // The package name is the key used for both adding to and removing from
                        // the saved list.
                        String pkgName = ((TextSimple) adapter.getItem(position)).getAppBean().getPkgName();
                        if (checked) {
                            if (focusMode) {
                                AppWhiteListManager.addFocusApp(pkgName);
                            } else {
                                AppWhiteListManager.addLimitApp(pkgName);
                            }
                        } else {
                            if (focusMode) {
                                AppWhiteListManager.removeFocusApp(pkgName);
                            } else {
                                AppWhiteListManager.removeLimitApp(pkgName);
                            }
                        }
                        // Redraws every row and then re-evaluates the confirm button, since the
                        // selected count may have crossed zero.
                        adapter.notifyDataSetChanged();
                        updateDecoration();
                    }
                });
                binding.appList.setAdapter(adapter);
            } else {
                adapter.setNewData(appModels);
            }
            // Hides the spinner that startSearch shows, once any result arrives.
            binding.loadingContent.setVisibility(View.GONE);
            if (adapter != null) {
                // Re-applies the trimmed text now in the search box to the fresh data, so results
                // that arrive after more typing still get the latest query.
                adapter.setKeyword(binding.searchInput.getText().toString().trim());
            }
        });

        viewModel.getLetterIndex().observe(this, stringIntegerHashMap -> {
            indexMap = stringIntegerHashMap;
        });
    }

    /**
     * Keeps the confirm button and the bottom spacing in step with the saved list for the current
     * mode. Example: with 1 selected, the button shows and one SpacingItemDecoration is added.
     * With 0, both go away.
     */
    private void updateDecoration() {
        int selectedAppListSize = (focusMode ? AppWhiteListManager.getFocusWhiteList().size() : AppWhiteListManager.getLimitWhiteList().size());
        if (selectedAppListSize > 0) {
            binding.confirmButton.setVisibility(View.VISIBLE);
            // The count check keeps at most one decoration attached. Otherwise repeated taps would
            // stack extra bottom spacing.
            if (binding.appList.getItemDecorationCount() <= 0) {
                binding.appList.addItemDecoration(new SpacingItemDecoration());
            }
        } else {
            binding.confirmButton.setVisibility(View.GONE);
            if (binding.appList.getItemDecorationCount() > 0) {
                // Index 0 is removed on the basis that the only decoration ever added is the
                // spacing one.
                binding.appList.removeItemDecorationAt(0);
            }
        }
    }

    private void showSearchBar() {
        binding.searchPanel.setVisibility(View.VISIBLE);
        binding.toolbarPanel.setVisibility(View.GONE);
    }

    private void cancelFadeAnimation() {
        // Listeners are removed before cancel() so no end or cancel callbacks fire for an
        // animation being thrown away.
        if (fadeOut != null && (fadeOut.isStarted() || fadeOut.isRunning())) {
            fadeOut.removeAllListeners();
            fadeOut.cancel();
        }
    }

    private void startSearch() {
        // Unlike the debounced search, the initial load shows the loading view first; the app-list
        // observer hides it.
        binding.loadingContent.setVisibility(View.VISIBLE);
        viewModel.loadApps(binding.searchInput.getText().toString().trim(), focusMode);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setFullScreen() {
        this.fullScreen = true;
    }

    /**
     * Each call resets alpha to 1 and pushes the fade back to 800 ms after the latest letter.
     * Dragging across letters keeps the hint fully visible until the user pauses.
     */
    public void showLetterHint(String key) {
        cancelFadeAnimation();
        binding.indexLayout.setAlpha(1f);
        hideHandler.removeCallbacks(this);
        hideHandler.postDelayed(this, 800);
        binding.indexLayout.setVisibility(View.VISIBLE);
        binding.locationTitle.setText(key);
    }

    public void hideSearchBar() {
        binding.searchPanel.setVisibility(View.GONE);
        binding.toolbarPanel.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Without arguments, focusMode keeps its default of true.
        if (getArguments() != null) {
            focusMode = getArguments().getBoolean("extra_is_focus_mode");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.backButton.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.sideBar.setOnSelectIndexItemListener(key -> {
            // A letter with no apps in the current list is ignored, so the list neither scrolls
            // nor shows a hint.
            if (!indexMap.containsKey(key) || indexMap.get(key) == null) {
                return;
            }
            int position = indexMap.get(key);
            binding.appList.scrollToPosition(position);
            showLetterHint(key);
        });
        binding.appList.setLayoutManager(layoutManager);
        // Between down and up, the side bar asks its ancestors not to steal the drag. Returning
        // false still lets the side bar handle the touch itself.
        binding.sideBar.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        binding.searchInput.addTextChangedListener(this);
        // Run before data arrives, so the button and spacing match whatever is already saved for
        // this mode.
        updateDecoration();
        hideSearchBar();
        observeData();
        startSearch();

        // Applies only to sheets built with fullScreen. API 26 and later require
        // TYPE_APPLICATION_OVERLAY to draw over other apps; older releases use TYPE_SYSTEM_ALERT.
        if (fullScreen && getDialog() != null && getDialog().getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
    }


    @Override
    protected float getHeightRatio() {
        return 0.9f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Debounce: each edit cancels the pending search and schedules a new one. Typing "abc"
        // quickly runs one load with "abc", 300 ms after the last key.
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 300);
    }

    /**
     * Reads the text when it runs, not when it is posted, so it always searches the newest input.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            viewModel.loadApps(binding.searchInput.getText().toString().trim(), focusMode);
        }
    };

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            dismissAllowingStateLoss();
        } else if (v == binding.searchIcon) {
            showSearchBar();
        } else if (v == binding.closeIcon) {
            // A first tap on close empties the query, which through afterTextChanged reloads the
            // full list. A second tap on an empty box hides the search bar.
            if (binding.searchInput.getText().toString().length() > 0) {
                binding.searchInput.getText().clear();
            } else {
                hideSearchBar();
            }
        } else if (v == binding.confirmButton) {
            if (callback != null) {
                callback.onDone();
                // Handed on once: onDestroy, which follows the dismiss, finds no callback.
                callback = null;
            }
            // Dismisses even when no callback is set.
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected AppWhitelistDialogBinding createBinding() {
        return AppWhitelistDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<AppListViewModel> getViewModelClass() {
        return AppListViewModel.class;
    }

    @Override
    public void run() {
        // Fades alpha 1 to 0 over 400 ms, linear. The hint stays VISIBLE at alpha 0, so
        // showLetterHint only needs to restore alpha.
        binding.indexLayout.clearAnimation();
        cancelFadeAnimation();
        fadeOut = ObjectAnimator.ofFloat(binding.indexLayout, "alpha", 1f, 0f);
        fadeOut.setDuration(400);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached only if confirm did not already consume the callback, so a back press or other
        // dismissal still reports onDone once.
        if (callback != null) {
            callback.onDone();
        }
        if (hideHandler != null) {
            // Drops pending fade and search posts so neither touches the binding after the sheet
            // is gone.
            hideHandler.removeCallbacksAndMessages(null);
        }
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        cancelFadeAnimation();
    }

    /**
     * Adds 120 dp below the last row only. Example: with 10 items, position 9 gets the extra
     * bottom offset and positions 0 to 8 get none.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int count = adapter.getItemCount();
                // A view being removed reports NO_POSITION (-1), which never equals count - 1
                // unless the adapter is empty.
                int position = parent.getChildAdapterPosition(view);
                if (position == count - 1) {
                    outRect.bottom = DensityUtil.dpToPx(parent.getContext(), 120);
                }
            }
        }
    }
}
