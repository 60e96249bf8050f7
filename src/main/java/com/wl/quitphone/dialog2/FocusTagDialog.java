/*
 * Lets the user edit the focus tag text in a bottom sheet prefilled from the arguments, and on
 * destruction posts the trimmed text as a TagEvent on EventBus, so an empty field posts an empty
 * tag. show schedules run 250 ms later on the main-thread handler, which focuses the field again
 * and forces the soft keyboard visible once the dialog is up; dismiss and onDestroy both hide the
 * keyboard.
 */
package com.wl.quitphone.dialog2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.FocusTagBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.wl.quitphone.base.BaseBottomSheetFragment;
import com.wl.quitphone.event.TagEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 专注标签
 */
public class FocusTagDialog extends BaseBottomSheetFragment<FocusTagBinding>
        implements Runnable, DialogInterface.OnDismissListener {

    private Handler handler = new Handler(Looper.getMainLooper());
    private String focusTag;

    @Override
    protected float getHeightRatio() {
        return 0.85f;
    }

    public static void showDialog(TagEvent event, FragmentManager fm) {
        FocusTagDialog fragment = new FocusTagDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_focus_tag", event.getText());
        fragment.setArguments(bundle);
        fragment.showDialog(fm);
    }

    /**
     * Making the field focusable in both modes before requestFocus lets it take focus; the
     * window's soft input mode then keeps the keyboard shown.
     */
    public static void focusInput(Activity activity, EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            focusTag = getArguments().getString("extra_focus_tag");
        }
        binding.et.setText(focusTag);
        binding.back.setOnClickListener(v -> dismissAllowingStateLoss());
        // This clears only the field; the emptied text is what onDestroy will post.
        binding.iconClear.setOnClickListener(v -> binding.et.getText().clear());
        if (getDialog() != null) {
            getDialog().setOnDismissListener(this);
        }
        focusInput(getActivity(), binding.et);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        focusTag = binding.et.getText().toString().trim();
        EventBus.getDefault().post(new TagEvent(focusTag));
    }

    @Override
    protected FocusTagBinding createBinding() {
        return FocusTagBinding.inflate(getLayoutInflater());
    }

    @Override
    public void run() {
        // The delayed call can arrive after the fragment has left its activity, and in that case
        // it does nothing.
        if (getActivity() != null) {
            focusInput(getActivity(), binding.et);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        handler.postDelayed(this, 250);
    }
}
