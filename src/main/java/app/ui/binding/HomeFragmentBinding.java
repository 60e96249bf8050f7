/*
 * Binds the home screen layout, whose root is a RelativeLayout, to typed fields for its buttons,
 * icons, rows, circular progress bar and text views. Inflation goes through bind, which resolves
 * sixteen child IDs in a fixed order. bind throws a NullPointerException naming the first missing
 * one, so the layout must contain all sixteen for the binding to exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wl.quitphone.widget.common.CircleProgressBar;
import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class HomeFragmentBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Unlike the LinearLayout roots of the dialogs and the focus screen, this root is a
   * RelativeLayout, so getRoot returns that type and bind casts to it.
   */
  private final RelativeLayout rootView;

  public final CommonButton watchStatisticsButton;

  public final ImageView limitHoursCheckbox;

  public final ImageView staticIcon;

  public final ImageView courseIcon;

  public final ImageView settingTimeIcon;

  public final LinearLayout permissionTipLayout;

  public final LinearLayout setLimitTimeLayout;

  public final LinearLayout whiteAppListLayout;

  public final CircleProgressBar progressBar;

  public final RelativeLayout changeTimeModeLayout;

  public final TextView limitHoursText;

  public final TextView screenUseTimeText;

  public final TextView timeModeDescText;

  public final TextView usageLimitTipText;

  /**
   * Arguments are matched to the call in bind by position, so reordering these parameters requires
   * the same change there.
   */
  private HomeFragmentBinding(RelativeLayout rootView,
      CommonButton watchStatisticsButton, ImageView limitHoursCheckbox,
      ImageView appIcon, ImageView staticIcon, ImageView courseIcon,
      ImageView settingTimeIcon, LinearLayout permissionTipLayout,
      LinearLayout setLimitTimeLayout, LinearLayout whiteAppListLayout,
      CircleProgressBar progressBar, RelativeLayout changeTimeModeLayout,
      RelativeLayout titleLayout, TextView limitHoursText,
      TextView screenUseTimeText, TextView timeModeDescText,
      TextView usageLimitTipText) {
    this.rootView = rootView;
    this.watchStatisticsButton = watchStatisticsButton;
    this.limitHoursCheckbox = limitHoursCheckbox;
    this.staticIcon = staticIcon;
    this.courseIcon = courseIcon;
    this.settingTimeIcon = settingTimeIcon;
    this.permissionTipLayout = permissionTipLayout;
    this.setLimitTimeLayout = setLimitTimeLayout;
    this.whiteAppListLayout = whiteAppListLayout;
    this.progressBar = progressBar;
    this.changeTimeModeLayout = changeTimeModeLayout;
    this.limitHoursText = limitHoursText;
    this.screenUseTimeText = screenUseTimeText;
    this.timeModeDescText = timeModeDescText;
    this.usageLimitTipText = usageLimitTipText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; with attachToRoot true the inflater
    // would return the parent instead of the layout root, and bind would then search from the
    // parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragmentBinding bind(View rootView) {
    int id;
    // Each check below breaks out of this block on a null lookup, leaving id at the failing ID and
    // skipping the return.
    missingId: {
      id = R.id.btn_watch_stattistics_data;
      CommonButton watchStatisticsButton = rootView.findViewById(id);
      if (watchStatisticsButton == null) {
        break missingId;
      }

      id = R.id.checkbox_limit_hours;
      ImageView limitHoursCheckbox = rootView.findViewById(id);
      if (limitHoursCheckbox == null) {
        break missingId;
      }

      id = R.id.ico_app;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ico_static;
      ImageView staticIcon = rootView.findViewById(id);
      if (staticIcon == null) {
        break missingId;
      }

      id = R.id.icon_course;
      ImageView courseIcon = rootView.findViewById(id);
      if (courseIcon == null) {
        break missingId;
      }

      id = R.id.icon_setting_time;
      ImageView settingTimeIcon = rootView.findViewById(id);
      if (settingTimeIcon == null) {
        break missingId;
      }

      id = R.id.ll_permission_tip;
      LinearLayout permissionTipLayout = rootView.findViewById(id);
      if (permissionTipLayout == null) {
        break missingId;
      }

      id = R.id.ll_set_limit_time;
      LinearLayout setLimitTimeLayout = rootView.findViewById(id);
      if (setLimitTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_white_applist;
      LinearLayout whiteAppListLayout = rootView.findViewById(id);
      if (whiteAppListLayout == null) {
        break missingId;
      }

      // Assigning to CircleProgressBar throws ClassCastException if the view at this ID is of a
      // different class.
      id = R.id.progressBar;
      CircleProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_change_time_mode;
      RelativeLayout changeTimeModeLayout = rootView.findViewById(id);
      if (changeTimeModeLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_limit_hours;
      TextView limitHoursText = rootView.findViewById(id);
      if (limitHoursText == null) {
        break missingId;
      }

      id = R.id.tv_screen_use_time;
      TextView screenUseTimeText = rootView.findViewById(id);
      if (screenUseTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_mode_desc;
      TextView timeModeDescText = rootView.findViewById(id);
      if (timeModeDescText == null) {
        break missingId;
      }

      id = R.id.tv_usage_limit_tip;
      TextView usageLimitTipText = rootView.findViewById(id);
      if (usageLimitTipText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout to match getRoot's return type; a layout with a different
      // root type fails here.
      return new HomeFragmentBinding((RelativeLayout) rootView, watchStatisticsButton,
          limitHoursCheckbox, appIcon, staticIcon, courseIcon, settingTimeIcon, permissionTipLayout,
          setLimitTimeLayout, whiteAppListLayout, progressBar, changeTimeModeLayout, titleLayout,
          limitHoursText, screenUseTimeText, timeModeDescText, usageLimitTipText);
    }
    // For example, if every view up to rl_change_time_mode is found but rl_title is missing, the
    // message ends with rl_title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
