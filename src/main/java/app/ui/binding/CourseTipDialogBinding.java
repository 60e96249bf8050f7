/*
 * Binds the course-tip dialog layout, which holds a watch-course button, a checkbox image and the
 * layout containing the checkbox. Inflating goes through bind, which requires all three children
 * and throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class CourseTipDialogBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final CommonButton watchCourseButton;

  public final ImageView checkbox;

  public final LinearLayout checkboxLayout;

  /**
   * Private so that instances come only from bind, with every view already checked non-null.
   */
  private CourseTipDialogBinding(LinearLayout rootView,
      CommonButton watchCourseButton, ImageView checkbox,
      LinearLayout checkboxLayout) {
    this.rootView = rootView;
    this.watchCourseButton = watchCourseButton;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CourseTipDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CourseTipDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CourseTipDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_watch_course;
      CommonButton watchCourseButton = rootView.findViewById(id);
      if (watchCourseButton == null) {
        break missingId;
      }

      // Unlike the other two, this ID is taken from a different generated R class; the lookup
      // fails if it does not match an ID in this layout.
      id = com.bun.miitmdid.R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_checkbox;
      LinearLayout checkboxLayout = rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      return new CourseTipDialogBinding((LinearLayout) rootView, watchCourseButton, checkbox,
          checkboxLayout);
    }
    // Reached only after a break; id still holds the ID of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
