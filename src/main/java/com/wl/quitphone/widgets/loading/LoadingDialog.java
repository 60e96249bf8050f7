/*
 * A BaseDialog whose whole content is a default ProgressBar spinner; LoadingView's show and
 * dismiss are met by the dialog's own methods.
 */
package com.wl.quitphone.widgets.loading;

import android.app.Activity;
import android.widget.ProgressBar;

import com.wl.quitphone.base.BaseDialog;

/**
 * Spinner dialog shown while a request runs.
 */
public class LoadingDialog extends BaseDialog implements LoadingView {

    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
    }
}
