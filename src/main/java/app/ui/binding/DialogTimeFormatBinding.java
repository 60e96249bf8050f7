/*
 * Binds the time format dialog, which offers two rows, rl_t12 and rl_t24, each paired with an
 * ImageView checkbox, under a LinearLayout root. inflate builds the tree and hands it to bind.
 * bind resolves all four children before construction, so no field is null on a returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class DialogTimeFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxT12;

  @NonNull
  public final ImageView checkboxT24;

  @NonNull
  public final RelativeLayout rlT12;

  @NonNull
  public final RelativeLayout rlT24;

  private DialogTimeFormatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxT12, @NonNull ImageView checkboxT24,
      @NonNull RelativeLayout rlT12, @NonNull RelativeLayout rlT24) {
    this.rootView = rootView;
    this.checkboxT12 = checkboxT12;
    this.checkboxT24 = checkboxT24;
    this.rlT12 = rlT12;
    this.rlT24 = rlT24;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachment happens in the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeFormatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go checkbox_t12, checkbox_t24, rl_t12, rl_t24, stopping at the first null; since id
    // holds that ID, a missing checkbox_t24 yields a message ending in id/checkbox_t24 and the
    // rows are not searched.
    missingId: {
      id = R.id.checkbox_t12;
      ImageView checkboxT12 = rootView.findViewById(id);
      if (checkboxT12 == null) {
        break missingId;
      }

      id = R.id.checkbox_t24;
      ImageView checkboxT24 = rootView.findViewById(id);
      if (checkboxT24 == null) {
        break missingId;
      }

      id = R.id.rl_t12;
      RelativeLayout rlT12 = rootView.findViewById(id);
      if (rlT12 == null) {
        break missingId;
      }

      id = R.id.rl_t24;
      RelativeLayout rlT24 = rootView.findViewById(id);
      if (rlT24 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogTimeFormatBinding((LinearLayout) rootView, checkboxT12, checkboxT24, rlT12,
          rlT24);
    }
    // getResourceName gives the package:type/entry form, readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
