/*
 * Full-width sheet at the bottom of the screen that lists preset focus tags in a three-column grid
 * and lets the user pick one. Clicking a normal tag reports the choice, saves the tag id, marks
 * the tag setting as made, posts a FocusTagChangedEvent on the default EventBus and closes the
 * sheet. Clicking the add entry opens a separate FocusTagDialog instead and leaves this sheet
 * open.
 */
package com.wl.quitphone.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.quitphone.adapter.FocusTagAdapter;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.bean.FocusTag;
import com.wl.quitphone.event.FocusTagChangedEvent;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.Presets;
import com.wl.quitphone.analytics.UsageEventReporter;
import app.ui.binding.FocusTagDialogBinding;

import app.device.AppPrefs;
import app.device.DensityUtil;
import app.device.VipStatus;

import org.greenrobot.eventbus.EventBus;

public class FocusTagDialog2 extends BaseDialog {
    private FocusTagDialogBinding binding;
    private FocusTagAdapter tagAdapter;

    public FocusTagDialog2(Activity context, TagCallback callback) {
        super(context);
        binding = FocusTagDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tagAdapter = new FocusTagAdapter();

        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            FocusTag focusTag = tagAdapter.getItem(position);
            if (focusTag != null) {
                // An item flagged isAdd acts as the add button inside the grid, so this one click
                // listener routes both kinds of item.
                if (focusTag.isAdd()) {
                    showAddTagDialog();
                } else {
                    UsageEventReporter.reportFocusTagSetSuccess(VipStatus.getVipLevel() == 1);
                    FocusSettings.setFocusTagId(focusTag.getTid());
                    AppPrefs.setFocusTagSet();
                    // The event is posted only after the id and the set flag are saved, so
                    // subscribers that read the settings see the new tag.
                    EventBus.getDefault().post(new FocusTagChangedEvent());
                    dismiss();
                }
            }
        });
        tagAdapter.setNewData(Presets.getMainTags());
        binding.rvTag.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvTag.setAdapter(tagAdapter);
        // This check stops a second spacing decoration from being added, which would double the
        // 12dp gaps between cells.
        if (binding.rvTag.getItemDecorationCount() <= 0) {
            binding.rvTag.addItemDecoration(
                            new GridSpacingItemDecoration(
                                    3,
                                    DensityUtil.dpToPx(getContext(), 12),
                                    false
                            )
            );
        }

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext());
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }

    }

    /**
     * The new dialog is built on BaseDialog's current activity rather than on this dialog's
     * constructor argument, and this sheet stays open beneath it.
     */
    private void showAddTagDialog() {
        FocusTagDialog dialog = new FocusTagDialog(BaseDialog.getCurrentActivity());
        dialog.show();
    }

    public interface TagCallback {
    }
}
