/*
 * Gives typed access to the screen-lock overlay's tip text, date line and whitelist entry. inflate
 * builds the view tree with no parent and hands it to bind, which resolves the three children and
 * throws at once if any is absent.
 */
package com.ui.app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

/**
 * Binding for layout_screen_lock, the overlay shown once the daily limit is used up: the tip, the
 * date line and the entry that opens the whitelisted apps.
 */
public final class ScreenLockLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout whitelistButton;

  private ScreenLockLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tipText,
      @NonNull TextView dateText, @NonNull FrameLayout whitelistButton) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.dateText = dateText;
    this.whitelistButton = whitelistButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null and attachToRoot is false, so the caller must add getRoot() to a window or
   * container itself, and the root's XML layout params are not applied from a parent.
   */
  @NonNull
  public static ScreenLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_screen_lock, null, false));
  }

  /**
   * Checks tv_lock_tip, then tv_date_week, then fl_app_whitelist. id always holds the last id
   * tried, so the exception names the first view that is missing. The final cast requires the
   * passed root itself to be a FrameLayout.
   */
  @NonNull
  public static ScreenLockLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_lock_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_date_week;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.fl_app_whitelist;
      FrameLayout whitelistButton = rootView.findViewById(id);
      if (whitelistButton == null) {
        break missingId;
      }

      return new ScreenLockLayoutBinding((FrameLayout) rootView, tipText, dateText, whitelistButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
