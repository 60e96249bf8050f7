/*
 * Binds a VIP prompt dialog with cancel and confirm buttons of the app's CommonButton class and a
 * tip TextView inside a LinearLayout. inflate creates the tree, and bind checks the three IDs in
 * order, so a binding always carries all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class DialogVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById's result is cast to CommonButton at the assignment in bind, so the layout view
   * with ID btn_cancel must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final TextView tvVipLogoTip;

  private DialogVipBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCancel,
      @NonNull CommonButton btnConfirm, @NonNull TextView tvVipLogoTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvVipLogoTip = tvVipLogoTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens in the branch below, which
    // expects parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    int id;
    // A missing btn_confirm leaves id set to btn_confirm, so the thrown message names it and
    // tv_vip_logo_tip is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      CommonButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_vip_logo_tip;
      TextView tvVipLogoTip = rootView.findViewById(id);
      if (tvVipLogoTip == null) {
        break missingId;
      }

      return new DialogVipBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvVipLogoTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
