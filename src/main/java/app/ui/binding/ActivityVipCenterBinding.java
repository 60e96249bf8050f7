/*
 * Binds the VIP center screen, whose FrameLayout root holds a back button, a buy button, several
 * LinearLayout entries, two RecyclerViews and tip text. inflate creates the tree and hands it to
 * bind, which checks thirteen child IDs in a fixed order before building the binding. A layout
 * edit that drops or renames any of them therefore fails at bind time rather than later at use.
 * Holders read the public final fields directly after inflate or bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;
import com.wl.quitphone.widgets.CommonButton;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved through the imported R class, while the other IDs use the fully qualified quitphone R
   * class, so the layout's back view must carry that ID.
   */
  @NonNull
  public final ImageView back;

  /**
   * Typed as the app's CommonButton, so the view with ID btn_buy must be that class or a subclass;
   * the typed assignment from findViewById in bind throws ClassCastException otherwise.
   */
  @NonNull
  public final CommonButton btnBuy;

  @NonNull
  public final LinearLayout dailyLimit;

  @NonNull
  public final LinearLayout focusMode;

  @NonNull
  public final LinearLayout focusRecord;

  @NonNull
  public final LinearLayout morePrivilege;

  @NonNull
  public final LinearLayout moreStyles;

  @NonNull
  public final LinearLayout regularStatic;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final RecyclerView rvPayMode;

  @NonNull
  public final TextView tvVipTip1;

  /**
   * Private so instances come only from bind after every view was found; the argument order must
   * match the call in bind.
   */
  private ActivityVipCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView bgVipTop1, @NonNull CommonButton btnBuy, @NonNull LinearLayout dailyLimit,
      @NonNull LinearLayout focusMode, @NonNull LinearLayout focusRecord,
      @NonNull LinearLayout morePrivilege, @NonNull LinearLayout moreStyles,
      @NonNull LinearLayout regularStatic, @NonNull RecyclerView rvPackage,
      @NonNull RecyclerView rvPayMode, @NonNull TextView tvVipPolicy,
      @NonNull TextView tvVipTip1) {
    this.rootView = rootView;
    this.back = back;
    this.btnBuy = btnBuy;
    this.dailyLimit = dailyLimit;
    this.focusMode = focusMode;
    this.focusRecord = focusRecord;
    this.morePrivilege = morePrivilege;
    this.moreStyles = moreStyles;
    this.regularStatic = regularStatic;
    this.rvPackage = rvPackage;
    this.rvPayMode = rvPayMode;
    this.tvVipTip1 = tvVipTip1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; addView below
    // attaches when requested, and parent must be non-null then.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.activity_vip_center, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before the lookup, so after a break id is the first ID that was not
    // found; for example, with daily_limit missing the message ends in id/daily_limit and later
    // IDs are never checked.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.bg_vip_top1;
      ImageView bgVipTop1 = rootView.findViewById(id);
      if (bgVipTop1 == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.btn_buy;
      CommonButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.daily_limit;
      LinearLayout dailyLimit = rootView.findViewById(id);
      if (dailyLimit == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.focus_mode;
      LinearLayout focusMode = rootView.findViewById(id);
      if (focusMode == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.focus_record;
      LinearLayout focusRecord = rootView.findViewById(id);
      if (focusRecord == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.more_privilege;
      LinearLayout morePrivilege = rootView.findViewById(id);
      if (morePrivilege == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.more_styles;
      LinearLayout moreStyles = rootView.findViewById(id);
      if (moreStyles == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.regular_static;
      LinearLayout regularStatic = rootView.findViewById(id);
      if (regularStatic == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rv_package;
      RecyclerView rvPackage = rootView.findViewById(id);
      if (rvPackage == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rv_pay_mode;
      RecyclerView rvPayMode = rootView.findViewById(id);
      if (rvPayMode == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.tv_vip_policy;
      TextView tvVipPolicy = rootView.findViewById(id);
      if (tvVipPolicy == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.tv_vip_tip1;
      TextView tvVipTip1 = rootView.findViewById(id);
      if (tvVipTip1 == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeeded; the root cast requires the layout root
      // to be a FrameLayout.
      return new ActivityVipCenterBinding((FrameLayout) rootView, back, bgVipTop1, btnBuy,
          dailyLimit, focusMode, focusRecord, morePrivilege, moreStyles, regularStatic, rvPackage,
          rvPayMode, tvVipPolicy, tvVipTip1);
    }
    // getResourceName yields a package:type/entry name, which is clearer in a crash log than the
    // raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
