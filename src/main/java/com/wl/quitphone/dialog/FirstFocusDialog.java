/*
 * Dialog with a confirm button that closes it and a tappable row that flips a checkbox's selected
 * state and writes a flag derived from it to FocusSettings.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.view.View;

import app.ui.binding.DialogWhiteAppTipBinding;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.base.BaseDialog;

public class FirstFocusDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Field initializers run after super(context) returns, so getLayoutInflater is usable here
     * before the constructor body reads binding.
     */
    private DialogWhiteAppTipBinding binding = DialogWhiteAppTipBinding.inflate(getLayoutInflater());

    public FirstFocusDialog(Context context) {
        super(context);
        setContentView(binding.getRoot());

        binding.btnOk.setOnClickListener(this);
        binding.llCheckboxNoshow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnOk) {
            dismiss();
        } else if (view == binding.llCheckboxNoshow) {
            // The new state is computed from the checkbox's current one, so each tap reverses the
            // previous tap.
            boolean selected = !binding.checkboxNoshow.isSelected();
            binding.checkboxNoshow.setSelected(selected);
            FocusSettings.setNoShowWhiteAppTip(!selected);
        }
    }
}
