/*
 * View binding that inflates auto_dismiss_dialog without a parent and returns its root. bind only
 * casts the root to LinearLayout, so a different root type throws ClassCastException.
 */
package com.wl.toolbox.quitphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

/**
 * Binding for auto_dismiss_dialog, a fixed message with no views to look up.
 */
public final class AutoDismissDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AutoDismissDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDismissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied here; the caller places
    // the root later, for example as dialog content.
    return bind(inflater.inflate(R.layout.auto_dismiss_dialog, null, false));
  }

  @NonNull
  public static AutoDismissDialogBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, because the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AutoDismissDialogBinding((LinearLayout) rootView);
  }
}
