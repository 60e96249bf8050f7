/*
 * Wraps an already inflated membership prompt and exposes its two buttons as typed fields. The
 * constructor is private, so bind is the only way to get an instance, and it always returns one
 * with both buttons present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

/**
 * Binding for vip_layout, the membership prompt that dialog_screen_use_static (layout_vip) and
 * dialog_focus_static (layoutVip) include over their figures.
 */
public final class VipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnBecomeMember;

  @NonNull
  public final TextView btnClose;

  private VipLayoutBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnBecomeMember,
      @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnBecomeMember = btnBecomeMember;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in a fixed order and sets id before each lookup, so the exception names
   * the first view that is absent. For example, if btn_become_member is found but btn_vip_close is
   * not, id holds R.id.btn_vip_close when the labelled block is left, and getResourceName turns it
   * into the readable name used in the message.
   */
  @NonNull
  public static VipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_become_member;
      CommonButton btnBecomeMember = rootView.findViewById(id);
      if (btnBecomeMember == null) {
        break missingId;
      }

      id = R.id.btn_vip_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The include's root must be the LinearLayout of vip_layout.
      return new VipLayoutBinding((LinearLayout) rootView, btnBecomeMember, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
