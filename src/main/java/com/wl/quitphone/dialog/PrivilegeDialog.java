/*
 * Dialog describing one paid feature. showFeature maps a feature key to an index, then maps the
 * index to a cover image, title and description; the confirm button only dismisses.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.view.WindowManager;

import app.ui.binding.PrivilegeDetailBinding;

import com.wl.quitphone.base.BaseDialog;
import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;

public class PrivilegeDialog extends BaseDialog {

    private PrivilegeDetailBinding binding = PrivilegeDetailBinding.inflate(getLayoutInflater());

    public PrivilegeDialog(Context context) {
        super(context);
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is the screen width minus 80 dp; on a 1080 px screen where 80 dp is 240
            // px, the dialog is 840 px wide.
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 80);
            getWindow().setAttributes(params);
        }

        binding.btnConfirm.setOnClickListener(view -> dismiss());
    }

    /**
     * This method must be called to fill the views, because the constructor sets no feature
     * content.
     */
    public void showFeature(String feature) {
        // -1 marks a key that matched none of the cases.
        int index = -1;
        // A switch on a String throws NullPointerException for null; an unknown key leaves index
        // at -1, which no case below matches, so the views keep whatever they already showed.
        switch (feature) {
            case "regular_static":
                index = 0;
                break;
            case "focus_record":
                index = 1;
                break;
            case "daily_limit":
                index = 2;
                break;
            case "more_styles":
                index = 3;
                break;
            case "focus_mode":
                index = 4;
                break;
            case "more_privilege":
                index = 5;
                break;
        }
        // Index order 0 to 5 follows the key order above; for example "daily_limit" gives 2, which
        // shows the daily limit icon, title and detail text.
        switch (index) {
            case 0:
                binding.bgCover.setImageResource(R.drawable.icon_regular_static);
                binding.tvTitle.setText(getContext().getString(R.string.regular_static));
                binding.tvDesc.setText(getContext().getString(R.string.tip_regular_static_detail));
                break;
            case 1:
                binding.bgCover.setImageResource(R.drawable.icon_focus_record);
                binding.tvTitle.setText(getContext().getString(R.string.focus_record));
                binding.tvDesc.setText(getContext().getString(R.string.tip_focus_record_detail));
                break;
            case 2:
                binding.bgCover.setImageResource(R.drawable.icon_daily_limit);
                binding.tvTitle.setText(getContext().getString(R.string.daily_limit));
                binding.tvDesc.setText(getContext().getString(R.string.tip_daily_limit_detail));
                break;
            case 3:
                binding.bgCover.setImageResource(R.drawable.icon_more_style);
                binding.tvTitle.setText(getContext().getString(R.string.more_style));
                binding.tvDesc.setText(getContext().getString(R.string.tip_more_style_detail));
                break;
            case 4:
                binding.bgCover.setImageResource(R.drawable.icon_focus_mode);
                binding.tvTitle.setText(getContext().getString(R.string.focus_mode));
                binding.tvDesc.setText(getContext().getString(R.string.tip_focus_mode_detail));
                break;
            case 5:
                binding.bgCover.setImageResource(R.drawable.icon_more_privilege);
                binding.tvTitle.setText(getContext().getString(R.string.more_privilege));
                binding.tvDesc.setText(getContext().getString(R.string.tip_more_privilege_detail));
                break;
        }
    }

}
