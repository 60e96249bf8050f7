/*
 * Lets screens show and close a busy indicator without depending on a dialog class.
 */
package com.wl.quitphone.widgets.loading;

/**
 * A busy indicator that a screen shows and closes.
 */
public interface LoadingView {
    void show();

    void dismiss();
}
