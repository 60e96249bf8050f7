/*
 * Binds the start-of-week dialog, holding a Monday and a Sunday row, each a RelativeLayout with an
 * ImageView checkbox. inflate builds the LinearLayout tree and calls bind. bind finds all four
 * children by ID and throws if one is absent, so a binding exists only with every field set.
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

public final class DialogStartWeekSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxMonday;

  @NonNull
  public final ImageView checkboxSunday;

  @NonNull
  public final RelativeLayout rlMonday;

  @NonNull
  public final RelativeLayout rlSunday;

  private DialogStartWeekSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxMonday, @NonNull ImageView checkboxSunday,
      @NonNull RelativeLayout rlMonday, @NonNull RelativeLayout rlSunday) {
    this.rootView = rootView;
    this.checkboxMonday = checkboxMonday;
    this.checkboxSunday = checkboxSunday;
    this.rlMonday = rlMonday;
    this.rlSunday = rlSunday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartWeekSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartWeekSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout params without adding the view;
    // addView then runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_week_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartWeekSetBinding bind(@NonNull View rootView) {
    int id;
    // Order is checkbox_monday, checkbox_sunday, rl_monday, rl_sunday; id is set before each
    // search, so if only rl_sunday is missing the first three succeed and the message ends in
    // id/rl_sunday.
    missingId: {
      id = R.id.checkbox_monday;
      ImageView checkboxMonday = rootView.findViewById(id);
      if (checkboxMonday == null) {
        break missingId;
      }

      id = R.id.checkbox_sunday;
      ImageView checkboxSunday = rootView.findViewById(id);
      if (checkboxSunday == null) {
        break missingId;
      }

      id = R.id.rl_monday;
      RelativeLayout rlMonday = rootView.findViewById(id);
      if (rlMonday == null) {
        break missingId;
      }

      id = R.id.rl_sunday;
      RelativeLayout rlSunday = rootView.findViewById(id);
      if (rlSunday == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout.
      return new DialogStartWeekSetBinding((LinearLayout) rootView, checkboxMonday, checkboxSunday,
          rlMonday, rlSunday);
    }
    // getResourceName converts the integer into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
