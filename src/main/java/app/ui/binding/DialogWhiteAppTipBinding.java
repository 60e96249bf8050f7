/*
 * Binds a tip dialog with an OK CommonButton and a checkbox_noshow ImageView inside the
 * ll_checkbox_noshow LinearLayout, all under a RelativeLayout root. Both inflate methods end in
 * bind, which looks up the three children and throws on the first absent one. Callers therefore
 * get either a complete binding or an exception.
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

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class DialogWhiteAppTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final ImageView checkboxNoshow;

  @NonNull
  public final LinearLayout llCheckboxNoshow;

  private DialogWhiteAppTipBinding(@NonNull RelativeLayout rootView, @NonNull CommonButton btnOk,
      @NonNull ImageView checkboxNoshow, @NonNull LinearLayout llCheckboxNoshow) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.checkboxNoshow = checkboxNoshow;
    this.llCheckboxNoshow = llCheckboxNoshow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhiteAppTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhiteAppTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params; adding to parent is
    // done below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_white_app_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhiteAppTipBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup, so after a break it identifies the missing view; with
    // ll_checkbox_noshow absent, the message ends in id/ll_checkbox_noshow.
    missingId: {
      id = R.id.btn_ok;
      CommonButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.checkbox_noshow;
      ImageView checkboxNoshow = rootView.findViewById(id);
      if (checkboxNoshow == null) {
        break missingId;
      }

      id = R.id.ll_checkbox_noshow;
      LinearLayout llCheckboxNoshow = rootView.findViewById(id);
      if (llCheckboxNoshow == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a RelativeLayout.
      return new DialogWhiteAppTipBinding((RelativeLayout) rootView, btnOk, checkboxNoshow,
          llCheckboxNoshow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
