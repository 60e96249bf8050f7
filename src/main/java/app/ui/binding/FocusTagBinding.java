/*
 * Inflates the focus-tag dialog layout and holds typed references to its back ImageView, its
 * EditText and its clear ImageView under a LinearLayout root. Both inflate overloads end in bind,
 * which checks the views in order and throws a NullPointerException naming the first missing id.
 * Once built, the holder's references never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class FocusTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView iconClear;

  private FocusTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText et, @NonNull ImageView iconClear) {
    this.rootView = rootView;
    this.back = back;
    this.et = et;
    this.iconClear = iconClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses the parent only for layout params. That lets the
    // manual add below be skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_set_focus_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusTagBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block always reports the exact missing view.
    missingId: {
      id = com.luck.picture.lib.R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      // If et exists but icon_clear does not, id now holds R.id.icon_clear, and the message ends
      // with "id/icon_clear".
      id = R.id.icon_clear;
      ImageView iconClear = rootView.findViewById(id);
      if (iconClear == null) {
        break missingId;
      }

      return new FocusTagBinding((LinearLayout) rootView, back, et, iconClear);
    }
    // getResourceName gives the "package:type/entry" form of the failing id, which is readable in
    // a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
