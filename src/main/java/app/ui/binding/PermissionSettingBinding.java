/*
 * Inflates the permission-settings screen layout and gathers its cards, checkbox images, labels
 * and battery-guide row into one object of final fields. The inflate overloads only create the
 * view tree and hand it to bind. bind looks up every required id in a fixed order, and the first
 * absent one aborts construction with a NullPointerException carrying its resource name. The
 * private constructor is reached only through bind, so a holder exists only when every lookup has
 * succeeded.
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
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class PermissionSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the bound view to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the com.luck.picture.lib resource class rather than this app's own R.
   */
  @NonNull
  public final ImageView back;

  /**
   * The FrameLayout cards come one per permission row. Each card is a separate view from the
   * ImageView and TextView fields that sit beside it.
   */
  @NonNull
  public final FrameLayout cardBackgroundStartup;

  @NonNull
  public final FrameLayout cardBootStartup;

  @NonNull
  public final FrameLayout cardCalendarPermission;

  @NonNull
  public final FrameLayout cardFloatWin;

  @NonNull
  public final FrameLayout cardKeepBackground;

  @NonNull
  public final FrameLayout cardReadAppList;

  @NonNull
  public final FrameLayout cardUseData;

  /**
   * The checkbox fields are ImageViews, not CompoundButtons, so any checked look has to be drawn
   * by whoever sets their image.
   */
  @NonNull
  public final ImageView checkboxCalendar;

  @NonNull
  public final ImageView checkboxFloatWin;

  @NonNull
  public final ImageView checkboxKeepBackground;

  @NonNull
  public final ImageView checkboxReadAppList;

  @NonNull
  public final ImageView checkboxUseData;

  /**
   * The only LinearLayout child held here. It must exist in the layout even on devices where it
   * may be hidden, because bind fails without it.
   */
  @NonNull
  public final LinearLayout llBatteryCourse;

  @NonNull
  public final TextView tvAppUseData;

  @NonNull
  public final TextView tvBackroundStartup;

  @NonNull
  public final TextView tvFloatWin;

  @NonNull
  public final TextView tvReadApplist;

  /**
   * The last id checked in bind. A layout missing only tv_title still walks through every earlier
   * lookup before failing.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, passing views in the same order the ids are looked up.
   */
  private PermissionSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout cardBackgroundStartup, @NonNull FrameLayout cardBootStartup,
      @NonNull FrameLayout cardCalendarPermission, @NonNull FrameLayout cardFloatWin,
      @NonNull FrameLayout cardKeepBackground, @NonNull FrameLayout cardReadAppList,
      @NonNull FrameLayout cardUseData, @NonNull ImageView checkboxBackroundStartup,
      @NonNull ImageView checkboxBootStartup, @NonNull ImageView checkboxCalendar,
      @NonNull ImageView checkboxFloatWin, @NonNull ImageView checkboxKeepBackground,
      @NonNull ImageView checkboxReadAppList, @NonNull ImageView checkboxUseData,
      @NonNull LinearLayout llBatteryCourse, @NonNull TextView tvAppUseData,
      @NonNull TextView tvBackroundStartup, @NonNull TextView tvBootStartup,
      @NonNull TextView tvCalendarPerm, @NonNull TextView tvFloatWin,
      @NonNull TextView tvReadApplist, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.cardBackgroundStartup = cardBackgroundStartup;
    this.cardBootStartup = cardBootStartup;
    this.cardCalendarPermission = cardCalendarPermission;
    this.cardFloatWin = cardFloatWin;
    this.cardKeepBackground = cardKeepBackground;
    this.cardReadAppList = cardReadAppList;
    this.cardUseData = cardUseData;
    this.checkboxCalendar = checkboxCalendar;
    this.checkboxFloatWin = checkboxFloatWin;
    this.checkboxKeepBackground = checkboxKeepBackground;
    this.checkboxReadAppList = checkboxReadAppList;
    this.checkboxUseData = checkboxUseData;
    this.llBatteryCourse = llBatteryCourse;
    this.tvAppUseData = tvAppUseData;
    this.tvBackroundStartup = tvBackroundStartup;
    this.tvFloatWin = tvFloatWin;
    this.tvReadApplist = tvReadApplist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; any attachment happens through the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSettingBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    // The lookups run top to bottom, and the label is left at the first null. If both
    // card_float_win and tv_title were missing, only card_float_win would be reported.
    missingId: {
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth
      // in the layout.
      id = com.luck.picture.lib.R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The local variable's type has to match the view class declared in the layout. A different
      // class under this id causes a ClassCastException at this assignment, not the missing-view
      // error.
      id = R.id.card_background_startup;
      FrameLayout cardBackgroundStartup = rootView.findViewById(id);
      if (cardBackgroundStartup == null) {
        break missingId;
      }

      id = R.id.card_boot_startup;
      FrameLayout cardBootStartup = rootView.findViewById(id);
      if (cardBootStartup == null) {
        break missingId;
      }

      id = R.id.card_calendar_permission;
      FrameLayout cardCalendarPermission = rootView.findViewById(id);
      if (cardCalendarPermission == null) {
        break missingId;
      }

      id = R.id.card_float_win;
      FrameLayout cardFloatWin = rootView.findViewById(id);
      if (cardFloatWin == null) {
        break missingId;
      }

      id = R.id.card_keep_background;
      FrameLayout cardKeepBackground = rootView.findViewById(id);
      if (cardKeepBackground == null) {
        break missingId;
      }

      id = R.id.card_read_app_list;
      FrameLayout cardReadAppList = rootView.findViewById(id);
      if (cardReadAppList == null) {
        break missingId;
      }

      id = R.id.card_use_data;
      FrameLayout cardUseData = rootView.findViewById(id);
      if (cardUseData == null) {
        break missingId;
      }

      // From here on, the checkbox images are looked up one by one. All must be present for bind
      // to return.
      id = R.id.checkbox_backround_startup;
      ImageView checkboxBackroundStartup = rootView.findViewById(id);
      if (checkboxBackroundStartup == null) {
        break missingId;
      }

      id = R.id.checkbox_boot_startup;
      ImageView checkboxBootStartup = rootView.findViewById(id);
      if (checkboxBootStartup == null) {
        break missingId;
      }

      id = R.id.checkbox_calendar;
      ImageView checkboxCalendar = rootView.findViewById(id);
      if (checkboxCalendar == null) {
        break missingId;
      }

      id = R.id.checkbox_float_win;
      ImageView checkboxFloatWin = rootView.findViewById(id);
      if (checkboxFloatWin == null) {
        break missingId;
      }

      id = R.id.checkbox_keep_background;
      ImageView checkboxKeepBackground = rootView.findViewById(id);
      if (checkboxKeepBackground == null) {
        break missingId;
      }

      id = R.id.checkbox_read_app_list;
      ImageView checkboxReadAppList = rootView.findViewById(id);
      if (checkboxReadAppList == null) {
        break missingId;
      }

      id = R.id.checkbox_use_data;
      ImageView checkboxUseData = rootView.findViewById(id);
      if (checkboxUseData == null) {
        break missingId;
      }

      // A missing ll_battery_course makes id hold R.id.ll_battery_course, so the message ends
      // "id/ll_battery_course".
      id = R.id.ll_battery_course;
      LinearLayout llBatteryCourse = rootView.findViewById(id);
      if (llBatteryCourse == null) {
        break missingId;
      }

      // The TextView lookups follow the same pattern. Renaming one of these ids in the layout
      // without renaming it here makes bind fail at run time, not at compile time.
      id = R.id.tv_app_use_data;
      TextView tvAppUseData = rootView.findViewById(id);
      if (tvAppUseData == null) {
        break missingId;
      }

      id = R.id.tv_backround_startup;
      TextView tvBackroundStartup = rootView.findViewById(id);
      if (tvBackroundStartup == null) {
        break missingId;
      }

      id = R.id.tv_boot_startup;
      TextView tvBootStartup = rootView.findViewById(id);
      if (tvBootStartup == null) {
        break missingId;
      }

      id = R.id.tv_calendar_perm;
      TextView tvCalendarPerm = rootView.findViewById(id);
      if (tvCalendarPerm == null) {
        break missingId;
      }

      id = R.id.tv_float_win;
      TextView tvFloatWin = rootView.findViewById(id);
      if (tvFloatWin == null) {
        break missingId;
      }

      id = R.id.tv_read_applist;
      TextView tvReadApplist = rootView.findViewById(id);
      if (tvReadApplist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null, which is what backs the @NonNull
      // annotations on the fields.
      return new PermissionSettingBinding((LinearLayout) rootView, back, cardBackgroundStartup,
          cardBootStartup, cardCalendarPermission, cardFloatWin, cardKeepBackground,
          cardReadAppList, cardUseData, checkboxBackroundStartup, checkboxBootStartup,
          checkboxCalendar, checkboxFloatWin, checkboxKeepBackground, checkboxReadAppList,
          checkboxUseData, llBatteryCourse, tvAppUseData, tvBackroundStartup, tvBootStartup,
          tvCalendarPerm, tvFloatWin, tvReadApplist, tvTitle);
    }
    // id still holds the last id tried, the one that returned null. getResourceName turns it into
    // "package:id/entry" text.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers get no half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
