/*
 * Binds the focus-lock screen inflated from layout_focus_lock_2, whose LinearLayout root also
 * serves as its content layout. Callers inflate, optionally attaching to a parent, and bind then
 * checks thirteen child ids in a fixed order before building the holder. The first id whose lookup
 * returns null is reported in a NullPointerException, so a holder is only created when every id is
 * present. Its public final fields include the stop button, several icons, the time layout and the
 * text views.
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
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

/**
 * {@link ViewBinding} class for {@link R.layout#layout_focus_lock_2}.
 */
public final class FocusLockLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stopFocusButton;

  /**
   * Not a child found by id: bind sets it to the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView focusTagIcon;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final ImageView warnIcon;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView dateWeekText;

  @NonNull
  public final TextView focusTagText;

  @NonNull
  public final TextView focusTimeTitleText;

  @NonNull
  public final TextView timeSlotText;

  @NonNull
  public final TextView tipText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. Argument order must follow bind's call, because many parameters share a type and a
   * swap would still compile.
   */
  private FocusLockLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stopFocusButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView focusTagIcon, @NonNull ImageView musicIcon, @NonNull ImageView warnIcon,
      @NonNull ImageView widgetIcon, @NonNull LinearLayout customerFocusTagLayout,
      @NonNull RelativeLayout timeLayout, @NonNull TextView dateWeekText,
      @NonNull TextView focusTagText, @NonNull TextView focusTimeTitleText,
      @NonNull ImageView oldFocusTagIcon, @NonNull TextView timeSlotText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.stopFocusButton = stopFocusButton;
    this.contentLayout = contentLayout;
    this.focusTagIcon = focusTagIcon;
    this.musicIcon = musicIcon;
    this.warnIcon = warnIcon;
    this.widgetIcon = widgetIcon;
    this.timeLayout = timeLayout;
    this.dateWeekText = dateWeekText;
    this.focusTagText = focusTagText;
    this.focusTimeTitleText = focusTimeTitleText;
    this.timeSlotText = timeSlotText;
    this.tipText = tipText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes root's layout params. The attach below is manual, so the
    // binding always wraps the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_focus_lock_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusLockLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the reported id: with both btn_stop_focus and tv_tip absent, the
      // exception names btn_stop_focus.
      id = R.id.btn_stop_focus;
      ImageView stopFocusButton = rootView.findViewById(id);
      if (stopFocusButton == null) {
        break missingId;
      }

      // This cast runs after the stop button is found but before the other ids are checked. A root
      // that is not a LinearLayout therefore fails here with a ClassCastException rather than a
      // missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ico_focus_tag;
      ImageView focusTagIcon = rootView.findViewById(id);
      if (focusTagIcon == null) {
        break missingId;
      }

      id = R.id.icon_music;
      ImageView musicIcon = rootView.findViewById(id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.icon_warn;
      ImageView warnIcon = rootView.findViewById(id);
      if (warnIcon == null) {
        break missingId;
      }

      id = R.id.icon_widget;
      ImageView widgetIcon = rootView.findViewById(id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.ll_customer_focus_tag;
      LinearLayout customerFocusTagLayout = rootView.findViewById(id);
      if (customerFocusTagLayout == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_date_week;
      TextView dateWeekText = rootView.findViewById(id);
      if (dateWeekText == null) {
        break missingId;
      }

      id = R.id.tv_focus_tag;
      TextView focusTagText = rootView.findViewById(id);
      if (focusTagText == null) {
        break missingId;
      }

      id = R.id.tv_focus_time_title;
      TextView focusTimeTitleText = rootView.findViewById(id);
      if (focusTimeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_old_focus_tag;
      ImageView oldFocusTagIcon = rootView.findViewById(id);
      if (oldFocusTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView timeSlotText = rootView.findViewById(id);
      if (timeSlotText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new FocusLockLayoutBinding((LinearLayout) rootView, stopFocusButton, contentLayout,
          focusTagIcon, musicIcon, warnIcon, widgetIcon, customerFocusTagLayout, timeLayout,
          dateWeekText, focusTagText, focusTimeTitleText, oldFocusTagIcon, timeSlotText, tipText);
    }
    // For example, if only tv_tip is absent, id still holds R.id.tv_tip here and the message ends
    // with id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
