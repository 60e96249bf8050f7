/*
 * Binds the time setting screen layout, activity_set_time, to typed fields: a confirm
 * CommonButton, a FrameLayout fl_time, two WheelView pickers named hour and minute, and three
 * TextViews. inflate builds the tree from that layout and calls bind. bind resolves seven children
 * in a fixed order and only then builds the binding, so every public field is set on a returned
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class SetTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final FrameLayout flTime;

  /**
   * The layout view with ID hour must be a WheelView or subclass; the typed assignment in bind
   * throws ClassCastException for any other class.
   */
  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSettingTitle;

  @NonNull
  public final TextView tvTitle;

  private SetTimeBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnConfirm,
      @NonNull FrameLayout flTime, @NonNull WheelView hour, @NonNull WheelView minute,
      @NonNull TextView tvDesc, @NonNull TextView tvSettingTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flTime = flTime;
    this.hour = hour;
    this.minute = minute;
    this.tvDesc = tvDesc;
    this.tvSettingTitle = tvSettingTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates activity_set_time, not a layout named after the class; parent supplies layout
    // params only, and attaching is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetTimeBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_confirm, fl_time, hour, minute, tv_desc, tv_setting_title, tv_title; the first
    // null exits with id still holding that ID, so for example a missing minute gives a message
    // ending in id/minute and the three TextViews go unchecked.
    missingId: {
      id = R.id.btn_confirm;
      CommonButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_time;
      FrameLayout flTime = rootView.findViewById(id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelView minute = rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the root must be a LinearLayout for this cast.
      return new SetTimeBinding((LinearLayout) rootView, btnConfirm, flTime, hour, minute, tvDesc,
          tvSettingTitle, tvTitle);
    }
    // getResourceName converts the failed ID into a package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
