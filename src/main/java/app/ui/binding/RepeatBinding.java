/*
 * Typed view holder for the dialog_repeat layout: a LinearLayout root with a back image and one
 * row per weekday, each row a RelativeLayout with an ImageView checkbox. The inflate overloads
 * build the tree and call bind. bind checks fifteen children: back, then the seven checkboxes,
 * then the seven rows, each group in alphabetical day order. It throws on the first missing child;
 * otherwise all fifteen become public final fields beside the root from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.luck.picture.lib.R;

public final class RepeatBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * back is the only child whose id is taken from the imported R class; every other id uses the
   * app's R class by full name.
   */
  public final ImageView back;

  /**
   * The checkbox fields are declared in alphabetical order of day name, Friday through Wednesday,
   * not in week order, and the row fields below follow the same order.
   */
  public final ImageView checkboxFriday;

  public final ImageView checkboxMonday;

  public final ImageView checkboxSaturday;

  public final ImageView checkboxSunday;

  public final ImageView checkboxThursday;

  public final ImageView checkboxTuesday;

  public final ImageView checkboxWednesday;

  /**
   * Each rl field is the row whose matching checkbox field has the same day name.
   */
  public final RelativeLayout rlFriday;

  public final RelativeLayout rlMonday;

  public final RelativeLayout rlSaturday;

  public final RelativeLayout rlSunday;

  public final RelativeLayout rlThursday;

  public final RelativeLayout rlTuesday;

  public final RelativeLayout rlWednesday;

  /**
   * The arguments in bind's constructor call must follow this exact order. Seven ImageView
   * parameters and then seven RelativeLayout parameters share a type, so swapping two days would
   * still compile but would bind the wrong views.
   */
  private RepeatBinding(LinearLayout rootView, ImageView back,
      ImageView checkboxFriday, ImageView checkboxMonday,
      ImageView checkboxSaturday, ImageView checkboxSunday,
      ImageView checkboxThursday, ImageView checkboxTuesday,
      ImageView checkboxWednesday, RelativeLayout rlFriday,
      RelativeLayout rlMonday, RelativeLayout rlSaturday,
      RelativeLayout rlSunday, RelativeLayout rlThursday,
      RelativeLayout rlTuesday, RelativeLayout rlWednesday) {
    this.rootView = rootView;
    this.back = back;
    this.checkboxFriday = checkboxFriday;
    this.checkboxMonday = checkboxMonday;
    this.checkboxSaturday = checkboxSaturday;
    this.checkboxSunday = checkboxSunday;
    this.checkboxThursday = checkboxThursday;
    this.checkboxTuesday = checkboxTuesday;
    this.checkboxWednesday = checkboxWednesday;
    this.rlFriday = rlFriday;
    this.rlMonday = rlMonday;
    this.rlSaturday = rlSaturday;
    this.rlSunday = rlSunday;
    this.rlThursday = rlThursday;
    this.rlTuesday = rlTuesday;
    this.rlWednesday = rlWednesday;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RepeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RepeatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.dialog_repeat, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RepeatBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that the failure path can report exactly which
      // view was missing.
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      // The checkbox lookups run from here in alphabetical day order; a missing checkbox is
      // reported before any missing row.
      id = com.wl.toolbox.quitphone.R.id.checkbox_friday;
      ImageView checkboxFriday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.checkbox_friday);
      if (checkboxFriday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.checkbox_monday;
      ImageView checkboxMonday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.checkbox_monday);
      if (checkboxMonday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.checkbox_saturday;
      ImageView checkboxSaturday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.checkbox_saturday);
      if (checkboxSaturday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.checkbox_sunday;
      ImageView checkboxSunday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.checkbox_sunday);
      if (checkboxSunday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.checkbox_thursday;
      ImageView checkboxThursday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.checkbox_thursday);
      if (checkboxThursday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.checkbox_tuesday;
      ImageView checkboxTuesday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.checkbox_tuesday);
      if (checkboxTuesday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.checkbox_wednesday;
      ImageView checkboxWednesday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.checkbox_wednesday);
      if (checkboxWednesday == null) {
        break missingId;
      }

      // The row lookups follow, in the same alphabetical day order as the checkboxes.
      id = com.wl.toolbox.quitphone.R.id.rl_friday;
      RelativeLayout rlFriday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.rl_friday);
      if (rlFriday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rl_monday;
      RelativeLayout rlMonday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.rl_monday);
      if (rlMonday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rl_saturday;
      RelativeLayout rlSaturday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.rl_saturday);
      if (rlSaturday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rl_sunday;
      RelativeLayout rlSunday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.rl_sunday);
      if (rlSunday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rl_thursday;
      RelativeLayout rlThursday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.rl_thursday);
      if (rlThursday == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rl_tuesday;
      RelativeLayout rlTuesday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.rl_tuesday);
      if (rlTuesday == null) {
        break missingId;
      }

      // The rlWednesday field is filled from the id spelled rl_wedneseday, so a rename of that id
      // in the layout must be matched here.
      id = com.wl.toolbox.quitphone.R.id.rl_wedneseday;
      RelativeLayout rlWednesday = rootView.findViewById(com.wl.toolbox.quitphone.R.id.rl_wedneseday);
      if (rlWednesday == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast requires a LinearLayout root.
      return new RepeatBinding((LinearLayout) rootView, back, checkboxFriday, checkboxMonday,
          checkboxSaturday, checkboxSunday, checkboxThursday, checkboxTuesday, checkboxWednesday,
          rlFriday, rlMonday, rlSaturday, rlSunday, rlThursday, rlTuesday, rlWednesday);
    }
    // For example, if only rl_monday is missing, back, the seven checkboxes and rl_friday are all
    // found. The tenth lookup then leaves id at rl_monday and breaks out, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
