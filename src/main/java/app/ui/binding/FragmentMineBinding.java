/*
 * Binds the fragment_mine page, whose root is a NestedScrollView. inflate builds the view tree and
 * hands its root to bind. bind looks up twenty-eight child ids in a fixed order and throws a
 * NullPointerException naming the first one not found, so a holder only exists when every id
 * resolves. The holder exposes the VIP and buy panels, buttons, setting rows and value labels as
 * public final fields and keeps no other state. The binding sets no text, visibility or listeners
 * on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * {@link ViewBinding} class for {@link R.layout#fragment_mine}.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The scroll view root is kept private and reached through getRoot, while the child views are
   * public fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound to btn_buy_vip. buyVipButton below is a different CommonButton bound to buy_vip, so
   * click handlers must be attached to the intended one.
   */
  @NonNull
  public final CommonButton buyVipBtn;

  @NonNull
  public final RelativeLayout buyPanel;

  @NonNull
  public final CommonButton buyVipButton;

  @NonNull
  public final ImageView userAheadIcon;

  @NonNull
  public final LinearLayout customerCenterLayout;

  @NonNull
  public final LinearLayout earlyFinishLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout moreStylesLayout;

  @NonNull
  public final LinearLayout permissionSettingLayout;

  @NonNull
  public final LinearLayout privacyStatementLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout useAgreementLayout;

  @NonNull
  public final ImageView moreStylesVipTag;

  @NonNull
  public final RelativeLayout startWeekLayout;

  @NonNull
  public final RelativeLayout timeFormatLayout;

  @NonNull
  public final TextView appVersionText;

  /**
   * Bound to the tv_countdown id but typed as CommonButton. The field type decides the implicit
   * cast in bind, so the view in the layout must be assignable to CommonButton.
   */
  @NonNull
  public final CommonButton countdownButton;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView startWeekValueText;

  @NonNull
  public final TextView timeFormatValueText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView vipExpireText;

  /**
   * vipPanel and buyPanel are separate RelativeLayouts found by their own ids. This binding does
   * not choose which one is visible.
   */
  @NonNull
  public final RelativeLayout vipPanel;

  /**
   * Private, so only bind creates instances, after it has found every child view. Argument order
   * alone ties bind's locals to the fields, and with eight LinearLayout parameters and many
   * TextViews, a swapped pair would compile unnoticed.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView avatar, @NonNull CommonButton buyVipBtn,
      @NonNull RelativeLayout buyPanel, @NonNull CommonButton buyVipButton,
      @NonNull ImageView icon1, @NonNull ImageView iconCalendar, @NonNull ImageView iconTime,
      @NonNull ImageView userAheadIcon, @NonNull LinearLayout customerCenterLayout,
      @NonNull LinearLayout earlyFinishLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout moreStylesLayout, @NonNull LinearLayout permissionSettingLayout,
      @NonNull LinearLayout privacyStatementLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout useAgreementLayout, @NonNull ImageView moreStylesVipTag,
      @NonNull RelativeLayout startWeekLayout, @NonNull RelativeLayout timeFormatLayout,
      @NonNull TextView appVersionText, @NonNull CommonButton countdownButton,
      @NonNull TextView discountText, @NonNull TextView settingsText,
      @NonNull TextView startWeekValueText, @NonNull TextView timeFormatValueText,
      @NonNull TextView userIdText, @NonNull TextView vipExpireText,
      @NonNull RelativeLayout vipPanel) {
    this.rootView = rootView;
    this.buyVipBtn = buyVipBtn;
    this.buyPanel = buyPanel;
    this.buyVipButton = buyVipButton;
    this.userAheadIcon = userAheadIcon;
    this.customerCenterLayout = customerCenterLayout;
    this.earlyFinishLayout = earlyFinishLayout;
    this.feedbackLayout = feedbackLayout;
    this.moreStylesLayout = moreStylesLayout;
    this.permissionSettingLayout = permissionSettingLayout;
    this.privacyStatementLayout = privacyStatementLayout;
    this.shareLayout = shareLayout;
    this.useAgreementLayout = useAgreementLayout;
    this.moreStylesVipTag = moreStylesVipTag;
    this.startWeekLayout = startWeekLayout;
    this.timeFormatLayout = timeFormatLayout;
    this.appVersionText = appVersionText;
    this.countdownButton = countdownButton;
    this.discountText = discountText;
    this.startWeekValueText = startWeekValueText;
    this.timeFormatValueText = timeFormatValueText;
    this.userIdText = userIdText;
    this.vipExpireText = vipExpireText;
    this.vipPanel = vipPanel;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    // Returns the scroll view itself, so a caller adding it to a container adds the whole
    // scrolling page.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving the root no container layout params and leaving it
    // unattached. The three-argument overload takes a parent instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so root is what comes back. The parent, if any, only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // avatar is typed as the third-party CircleImageView, so the view with this id must be one,
      // or the implicit cast in this assignment throws ClassCastException.
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Each lookup that returns null breaks out of the labeled block with id set to that view's
      // id. With both btn_buy_vip and vip_panel missing, the message names btn_buy_vip.
      id = R.id.btn_buy_vip;
      CommonButton buyVipBtn = rootView.findViewById(id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.buy_panel;
      RelativeLayout buyPanel = rootView.findViewById(id);
      if (buyPanel == null) {
        break missingId;
      }

      id = R.id.buy_vip;
      CommonButton buyVipButton = rootView.findViewById(id);
      if (buyVipButton == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_calendar;
      ImageView iconCalendar = rootView.findViewById(id);
      if (iconCalendar == null) {
        break missingId;
      }

      id = R.id.icon_time;
      ImageView iconTime = rootView.findViewById(id);
      if (iconTime == null) {
        break missingId;
      }

      id = R.id.icon_user_ahead;
      ImageView userAheadIcon = rootView.findViewById(id);
      if (userAheadIcon == null) {
        break missingId;
      }

      id = R.id.ll_customer_center;
      LinearLayout customerCenterLayout = rootView.findViewById(id);
      if (customerCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_early_finish;
      LinearLayout earlyFinishLayout = rootView.findViewById(id);
      if (earlyFinishLayout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.ll_more_styles;
      LinearLayout moreStylesLayout = rootView.findViewById(id);
      if (moreStylesLayout == null) {
        break missingId;
      }

      id = R.id.ll_permission_setting;
      LinearLayout permissionSettingLayout = rootView.findViewById(id);
      if (permissionSettingLayout == null) {
        break missingId;
      }

      id = R.id.ll_privacy_statement;
      LinearLayout privacyStatementLayout = rootView.findViewById(id);
      if (privacyStatementLayout == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.ll_use_agreement;
      LinearLayout useAgreementLayout = rootView.findViewById(id);
      if (useAgreementLayout == null) {
        break missingId;
      }

      id = R.id.more_styles_vip_tag;
      ImageView moreStylesVipTag = rootView.findViewById(id);
      if (moreStylesVipTag == null) {
        break missingId;
      }

      // rl_start_week and rl_time_format are looked up as RelativeLayouts, while the other setting
      // rows above are LinearLayouts. The declared types must match the layout, or the assignment
      // casts fail.
      id = R.id.rl_start_week;
      RelativeLayout startWeekLayout = rootView.findViewById(id);
      if (startWeekLayout == null) {
        break missingId;
      }

      id = R.id.rl_time_format;
      RelativeLayout timeFormatLayout = rootView.findViewById(id);
      if (timeFormatLayout == null) {
        break missingId;
      }

      // tv_app_ver is found as a plain TextView, and the binding leaves its text as the layout
      // sets it.
      id = R.id.tv_app_ver;
      TextView appVersionText = rootView.findViewById(id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CommonButton countdownButton = rootView.findViewById(id);
      if (countdownButton == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView settingsText = rootView.findViewById(id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.tv_startweek_val;
      TextView startWeekValueText = rootView.findViewById(id);
      if (startWeekValueText == null) {
        break missingId;
      }

      id = R.id.tv_time_format_val;
      TextView timeFormatValueText = rootView.findViewById(id);
      if (timeFormatValueText == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire;
      TextView vipExpireText = rootView.findViewById(id);
      if (vipExpireText == null) {
        break missingId;
      }

      id = R.id.vip_panel;
      RelativeLayout vipPanel = rootView.findViewById(id);
      if (vipPanel == null) {
        break missingId;
      }

      // The NestedScrollView cast comes only after all twenty-eight lookups succeed. A root of
      // another type throws ClassCastException here.
      return new FragmentMineBinding((NestedScrollView) rootView, avatar, buyVipBtn, buyPanel,
          buyVipButton, icon1, iconCalendar, iconTime, userAheadIcon, customerCenterLayout,
          earlyFinishLayout, feedbackLayout, moreStylesLayout, permissionSettingLayout,
          privacyStatementLayout, shareLayout, useAgreementLayout, moreStylesVipTag,
          startWeekLayout, timeFormatLayout, appVersionText, countdownButton, discountText,
          settingsText, startWeekValueText, timeFormatValueText, userIdText, vipExpireText,
          vipPanel);
    }
    // getResourceName yields a package:id/entry name, so a missing tv_vip_expire produces a
    // message ending in id/tv_vip_expire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
