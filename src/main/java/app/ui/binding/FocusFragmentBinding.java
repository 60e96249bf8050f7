/*
 * Binds the focus screen's layout to thirteen typed child views: four buttons, two frame layouts,
 * a panel, two icons, a tag row and three text views. The static inflate overloads inflate the
 * layout without attaching it, add it to a parent only on request, and pass the root to bind. bind
 * resolves each child by ID in a fixed order. It either returns a holder with every field set or
 * throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class FocusFragmentBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The fragment root; every public field below is a view found by ID within it.
   */
  private final LinearLayout rootView;

  public final CommonButton cdButton1;

  public final CommonButton cdButton2;

  public final CommonButton setCustomerTagButton;

  public final CommonButton startFocusButton;

  public final FrameLayout appWhitelistLayout;

  public final FrameLayout regularFocusLayout;

  public final RelativeLayout focusPanel;

  public final ImageView focusTagIcon;

  public final ImageView logoIcon;

  public final LinearLayout customerFocusTagLayout;

  public final TextView focusTagText;

  public final TextView focusTipText;

  public final TextView totalDurationText;

  /**
   * Only bind calls this, after checking each argument; arguments are matched by position, so this
   * parameter order must match the call in bind.
   */
  private FocusFragmentBinding(LinearLayout rootView, CommonButton cdButton1,
      CommonButton cdButton2, CommonButton setCustomerTagButton,
      CommonButton startFocusButton, FrameLayout appWhitelistLayout,
      FrameLayout regularFocusLayout, RelativeLayout focusPanel,
      ImageView focusTagIcon, ImageView logoIcon,
      LinearLayout customerFocusTagLayout, TextView focusTagText,
      TextView focusTipText, TextView totalDurationText) {
    this.rootView = rootView;
    this.cdButton1 = cdButton1;
    this.cdButton2 = cdButton2;
    this.setCustomerTagButton = setCustomerTagButton;
    this.startFocusButton = startFocusButton;
    this.appWhitelistLayout = appWhitelistLayout;
    this.regularFocusLayout = regularFocusLayout;
    this.focusPanel = focusPanel;
    this.focusTagIcon = focusTagIcon;
    this.logoIcon = logoIcon;
    this.customerFocusTagLayout = customerFocusTagLayout;
    this.focusTagText = focusTagText;
    this.focusTipText = focusTipText;
    this.totalDurationText = totalDurationText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FocusFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FocusFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the root's layout params come
    // from the parent while addView below does the actual attaching.
    View root = inflater.inflate(R.layout.fragment_focus, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FocusFragmentBinding bind(View rootView) {
    // Updated before every lookup so the failure path reports the exact ID that returned null.
    int id;
    // Breaking out of this block skips the return and falls through to the exception; because the
    // block ends in a return, the code after it runs only after a break.
    missingId: {
      id = R.id.btn_cd_1;
      CommonButton cdButton1 = rootView.findViewById(id);
      if (cdButton1 == null) {
        break missingId;
      }

      id = R.id.btn_cd_2;
      CommonButton cdButton2 = rootView.findViewById(id);
      if (cdButton2 == null) {
        break missingId;
      }

      id = R.id.btn_set_customer_tag;
      CommonButton setCustomerTagButton = rootView.findViewById(id);
      if (setCustomerTagButton == null) {
        break missingId;
      }

      id = R.id.btn_start_focus;
      CommonButton startFocusButton = rootView.findViewById(id);
      if (startFocusButton == null) {
        break missingId;
      }

      id = R.id.fl_app_whitelist;
      FrameLayout appWhitelistLayout = rootView.findViewById(id);
      if (appWhitelistLayout == null) {
        break missingId;
      }

      id = R.id.fl_regular_focus;
      FrameLayout regularFocusLayout = rootView.findViewById(id);
      if (regularFocusLayout == null) {
        break missingId;
      }

      id = R.id.focus_panel;
      RelativeLayout focusPanel = rootView.findViewById(id);
      if (focusPanel == null) {
        break missingId;
      }

      id = R.id.ico_focus_tag;
      ImageView focusTagIcon = rootView.findViewById(id);
      if (focusTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.ll_customer_focus_tag;
      LinearLayout customerFocusTagLayout = rootView.findViewById(id);
      if (customerFocusTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_focus_tag;
      TextView focusTagText = rootView.findViewById(id);
      if (focusTagText == null) {
        break missingId;
      }

      id = R.id.tv_focus_tip;
      TextView focusTipText = rootView.findViewById(id);
      if (focusTipText == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView totalDurationText = rootView.findViewById(id);
      if (totalDurationText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another type throws
      // ClassCastException here even when all thirteen children were found.
      return new FocusFragmentBinding((LinearLayout) rootView, cdButton1, cdButton2,
          setCustomerTagButton, startFocusButton, appWhitelistLayout, regularFocusLayout,
          focusPanel, focusTagIcon, logoIcon, customerFocusTagLayout, focusTagText, focusTipText,
          totalDurationText);
    }
    // For example, if btn_cd_1 and btn_cd_2 are present but btn_set_customer_tag is missing, id
    // holds that third ID and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
