/*
 * Shared base for bottom-sheet dialogs built on view binding. onCreate applies the style and a
 * transparent window, onCreateView builds the binding, onViewCreated attaches a state callback and
 * calls initView, and onStart sizes the sheet to a share of the screen height and expands it. The
 * callback closes the sheet once it is hidden and re-expands it whenever it collapses, so it never
 * stays collapsed.
 */
package com.wl.quitphone.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.wl.quitphone.widgets.loading.LoadingView;
import com.wl.toolbox.quitphone.R;

public abstract class BaseBottomSheetFragment<VB extends androidx.viewbinding.ViewBinding> extends BottomSheetDialogFragment {
    protected VB binding;
    protected BottomSheetBehavior behavior;

    /**
     * Static, so one value is shared by every sheet class. It holds the simple class name of the
     * sheet created most recently and stays null until a sheet is created.
     */
    private static String tag;

    protected LoadingView loadingDialog;

    public static String getDialogTag() {
        return tag;
    }

    protected abstract VB createBinding();

    protected abstract void initView();

    protected void initBeforeView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tag = this.getClass().getSimpleName();
        // The window is styled only if the dialog and its window already exist at this point;
        // otherwise the whole block is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
            View view = window.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initBeforeView();
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Dragging the sheet fully away closes it. dismissAllowingStateLoss avoids the
                    // error that a plain dismiss throws once state has already been saved.
                    dismissAllowingStateLoss();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The collapsed state is never kept: the sheet goes straight back to expanded.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        initView();
    }

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        FrameLayout bottomSheet = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // For example, a 2000-pixel screen with a ratio of 0.6 gives a 1200-pixel sheet.
        layoutParams.height = (int) (getScreenHeight() * getHeightRatio());
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Both branches set the expanded state.
        if (isFullScreen()) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    protected abstract float getHeightRatio();

    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Shows under this sheet's own class name, the name onCreate stores as the tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    protected void dismissLoading() {
        // Acts only if a subclass has assigned loadingDialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        // Returns false when no dialog exists yet or none exists any more.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

}
