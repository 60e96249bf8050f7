/*
 * ConfirmDialog set up as a non-dismissible privacy consent prompt. It shows a title, a message
 * with three clickable document names, and agree/disagree buttons, while choices go to the
 * ConfirmListener handed to the superclass.
 */
package com.wl.quitphone.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.base.BaseDialog;
import com.wl.toolbox.quitphone.R;

import app.device.PolicyNavigator;

import com.wl.quitphone.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class PrivacyDialog extends ConfirmDialog {

    public PrivacyDialog(Activity activity, ConfirmListener listener) {
        super(activity, listener);
        setupContent();
    }

    private void setupContent() {
        setTitle(getContext().getString(R.string.title_privacy));
        String userAgreeStr = getContext().getString(R.string.user_agree_);
        String serviceStr = getContext().getString(R.string.service_protocal_);
        String privacyStr = getContext().getString(R.string.privacy_policy_);
        // The three names are formatted into the content string and also kept in labels, so each
        // one can be located inside the message.
        String contentStr = getContext().getString(R.string.content_privacy, userAgreeStr, serviceStr, privacyStr);

        List<String> labels = new ArrayList<>();
        labels.add(userAgreeStr);
        labels.add(serviceStr);
        labels.add(privacyStr);

        // Listeners are matched to labels by position, so both lists must keep the same order:
        // user agreement, service agreement, privacy policy.
        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is looked up through BaseDialog.getCurrentActivity at click time,
                // not taken from the constructor argument.
                PolicyNavigator.openUserAgreement(BaseDialog.getCurrentActivity());
            }
        });
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PolicyNavigator.openServiceAgreement(BaseDialog.getCurrentActivity());
            }
        });
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PolicyNavigator.openPrivacyPolicy(BaseDialog.getCurrentActivity());
            }
        });

        int linkColor = Color.parseColor("#FF54AF7F");
        setMessage(SpanUtils.clickableSpans(linkColor, false, contentStr, labels, listeners));

        setupCheckbox();
        setNegativeText(getContext().getString(R.string.no_agree));
        setPositiveText(getContext().getString(R.string.agree));
        setDismissible(false);
    }

    /**
     * The button labels are set again after super.onShow, so these are the last texts applied when
     * the dialog appears.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        setNegativeText(getContext().getString(R.string.no_agree));
        setPositiveText(getContext().getString(R.string.agree));
    }
}
