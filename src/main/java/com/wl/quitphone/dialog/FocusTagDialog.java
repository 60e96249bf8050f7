/*
 * Lets the user create a custom focus tag. The user picks an icon from Presets' tags in a
 * five-column grid and types a name of at most 10 characters. The adapter's selected position
 * drives the preview icon and, on confirm, the tag id saved to FocusSettings. The trimmed input
 * becomes the tag text. Confirming also reports the creation with a VIP flag, marks the tag as set
 * in AppPrefs, and posts FocusTagChangedEvent. The TextWatcher switches the confirm button between
 * grey and dark, depending on whether the trimmed input is empty.
 */
package com.wl.quitphone.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.device.AppPrefs;
import app.device.DensityUtil;
import app.device.VipStatus;
import app.ui.binding.CustomerFocusTagDialogBinding;

import com.hjq.toast.Toaster;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.quitphone.adapter.CustomerFocusTagAdapter;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.Presets;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.bean.FocusTag;
import com.wl.quitphone.event.FocusTagChangedEvent;
import com.wl.toolbox.quitphone.R;

import org.greenrobot.eventbus.EventBus;

public class FocusTagDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
    private CustomerFocusTagDialogBinding binding;
    private CustomerFocusTagAdapter tagAdapter;

    public FocusTagDialog(Activity context) {
        super(context);

        binding = CustomerFocusTagDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cancelText.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);

        // The hint and the length filter both use the literal 10, so changing the limit means
        // editing both lines.
        binding.tagInput.setHint(getContext().getString(R.string.hint_input_focus_tag, 10));
        binding.tagInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        binding.tagInput.addTextChangedListener(this);

        // Starts grey because the input starts empty; afterTextChanged only updates the colour
        // after the first edit.
        binding.confirmButton.setBackGroundColorStr("#FFADB2B8");

        tagAdapter = new CustomerFocusTagAdapter();
        // A tap moves the selection highlight and copies that tag's icon into the preview. A null
        // item leaves the preview as it was.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            tagAdapter.setSelectedPosition(position);

            FocusTag tag = tagAdapter.getItem(position);
            if (tag != null) {
                binding.selectedIcon.setImageResource(tag.getIcon());
            }
        });

        tagAdapter.setNewData(Presets.getCustomerTags());
        binding.tagList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.tagList.setAdapter(tagAdapter);
        // The count check means a spacing decoration is added only when the list has none yet.
        if (binding.tagList.getItemDecorationCount() <= 0) {
            binding.tagList.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dpToPx(getContext(), 8), false));
        }

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext());
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }

        // The first preset is selected up front, so confirm has a tag id even if the user never
        // taps the grid.
        tagAdapter.setSelectedPosition(0);
        FocusTag selectedTag = tagAdapter.getItem(0);
        if (selectedTag != null) {
            binding.selectedIcon.setImageResource(selectedTag.getIcon());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.confirmButton) {
            // Whitespace-only names are rejected with a toast. The grey colour does not disable
            // the button, so this check is what blocks empty names.
            if (TextUtils.isEmpty(binding.tagInput.getText().toString().trim())) {
                Toaster.show("请输入标签名称");
            } else {
                UsageEventReporter.reportCustomTagCreated(VipStatus.getVipLevel() == 1);
                // Reads the adapter's current selected position, which the constructor set to 0.
                FocusSettings.setFocusTagId(tagAdapter.getItem(tagAdapter.getSelectedPosition()).getTid());
                FocusSettings.setFocusTagText(binding.tagInput.getText().toString().trim());
                AppPrefs.setFocusTagSet();

                EventBus.getDefault().post(new FocusTagChangedEvent());
                dismiss();
            }
        } else if (v == binding.cancelText) {
            dismiss();
        } else if (v == binding.closeIcon) {
            // The close icon clears the text instead of closing the dialog. Clearing fires
            // afterTextChanged, which turns the confirm button grey again.
            binding.tagInput.getText().clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming keeps the button grey for spaces-only input, matching the check in onClick.
        if (binding.tagInput.getText().toString().trim().length() > 0) {
            binding.confirmButton.setBackGroundColorStr("#FF272A29");
        } else {
            binding.confirmButton.setBackGroundColorStr("#FFADB2B8");
        }
    }
}
