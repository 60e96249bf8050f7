/*
 * Collects the views of dialog_focus_plan: cancel and save text buttons, four hour and minute
 * WheelViews for a start and an end time, the tag, repeat and remind rows with their value labels,
 * and a remind-later icon. inflate builds the view tree and passes the root to bind. bind checks
 * sixteen child ids in a fixed order and throws a NullPointerException naming the first one whose
 * lookup returns null. The holder only exposes views; it sets no wheel items, text or listeners.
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

import com.contrarywind.view.WheelView;
import com.wl.toolbox.quitphone.R;

/**
 * {@link ViewBinding} class for {@link R.layout#dialog_focus_plan}.
 */
public final class FocusPlanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView saveButton;

  /**
   * WheelView comes from a third-party picker library. This binding only locates the wheel and
   * sets no items, range or current position, so the caller has to supply them.
   */
  @NonNull
  public final WheelView endHourWheel;

  @NonNull
  public final WheelView endMinuteWheel;

  @NonNull
  public final LinearLayout laterRemindLayout;

  @NonNull
  public final LinearLayout remindLayout;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final WheelView startHourWheel;

  @NonNull
  public final WheelView startMinuteWheel;

  /**
   * An ImageView carries no checked state of its own, so whatever on or off state this icon shows
   * has to be tracked outside the binding.
   */
  @NonNull
  public final ImageView switchRemindLaterIcon;

  @NonNull
  public final TextView remindValueText;

  @NonNull
  public final TextView repeatValueText;

  @NonNull
  public final TextView tagValueText;

  /**
   * Several parameters share a type, such as the four WheelViews and the four row LinearLayouts. A
   * swapped argument in bind's call would still compile and put the wrong view in a field.
   */
  private FocusPlanDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView saveButton, @NonNull WheelView endHourWheel,
      @NonNull WheelView endMinuteWheel, @NonNull FrameLayout endTimeLayout,
      @NonNull FrameLayout startTimeLayout, @NonNull LinearLayout laterRemindLayout,
      @NonNull LinearLayout remindLayout, @NonNull LinearLayout repeatLayout,
      @NonNull LinearLayout tagLayout, @NonNull WheelView startHourWheel,
      @NonNull WheelView startMinuteWheel, @NonNull ImageView switchRemindLaterIcon,
      @NonNull TextView remindValueText, @NonNull TextView repeatValueText,
      @NonNull TextView tagValueText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.endHourWheel = endHourWheel;
    this.endMinuteWheel = endMinuteWheel;
    this.laterRemindLayout = laterRemindLayout;
    this.remindLayout = remindLayout;
    this.repeatLayout = repeatLayout;
    this.tagLayout = tagLayout;
    this.startHourWheel = startHourWheel;
    this.startMinuteWheel = startMinuteWheel;
    this.switchRemindLaterIcon = switchRemindLaterIcon;
    this.remindValueText = remindValueText;
    this.repeatValueText = repeatValueText;
    this.tagValueText = tagValueText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusPlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the inflated root itself. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_focus_plan, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusPlanDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // findViewById is generic, so this assignment casts implicitly. A btn_save view that is not
      // a TextView throws ClassCastException here instead of the missing-view error.
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.end_hour;
      WheelView endHourWheel = rootView.findViewById(id);
      if (endHourWheel == null) {
        break missingId;
      }

      id = R.id.end_minute;
      WheelView endMinuteWheel = rootView.findViewById(id);
      if (endMinuteWheel == null) {
        break missingId;
      }

      id = R.id.fl_end_time;
      FrameLayout endTimeLayout = rootView.findViewById(id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.fl_start_time;
      FrameLayout startTimeLayout = rootView.findViewById(id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_later_remind;
      LinearLayout laterRemindLayout = rootView.findViewById(id);
      if (laterRemindLayout == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout remindLayout = rootView.findViewById(id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout repeatLayout = rootView.findViewById(id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.start_hour;
      WheelView startHourWheel = rootView.findViewById(id);
      if (startHourWheel == null) {
        break missingId;
      }

      id = R.id.start_minute;
      WheelView startMinuteWheel = rootView.findViewById(id);
      if (startMinuteWheel == null) {
        break missingId;
      }

      id = R.id.switch_remind_later;
      ImageView switchRemindLaterIcon = rootView.findViewById(id);
      if (switchRemindLaterIcon == null) {
        break missingId;
      }

      id = R.id.tv_remind_val;
      TextView remindValueText = rootView.findViewById(id);
      if (remindValueText == null) {
        break missingId;
      }

      id = R.id.tv_repeat_val;
      TextView repeatValueText = rootView.findViewById(id);
      if (repeatValueText == null) {
        break missingId;
      }

      id = R.id.tv_tag_val;
      TextView tagValueText = rootView.findViewById(id);
      if (tagValueText == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen lookups succeed, so a wrong root type with
      // missing children reports the missing id first.
      return new FocusPlanDialogBinding((LinearLayout) rootView, cancelButton, saveButton,
          endHourWheel, endMinuteWheel, endTimeLayout, startTimeLayout, laterRemindLayout,
          remindLayout, repeatLayout, tagLayout, startHourWheel, startMinuteWheel,
          switchRemindLaterIcon, remindValueText, repeatValueText, tagValueText);
    }
    // id holds the first failing id, for example R.id.tv_tag_val when only that view is missing.
    // getResourceName turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
