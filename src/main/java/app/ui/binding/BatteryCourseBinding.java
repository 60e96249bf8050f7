/*
 * Typed view holder for the activity_battery_course layout, whose root is a LinearLayout holding a
 * back image, a cancel text, a course image and a go-to-set-permission text. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by id and throws
 * on the first one absent; otherwise it hands all four to the private constructor. Callers then
 * reach the children through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;

public final class BatteryCourseBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final TextView cancelButton;

  public final ImageView courseImage;

  public final TextView goToSetPermission;

  private BatteryCourseBinding(LinearLayout rootView, ImageView back,
      TextView cancelButton, ImageView courseImage,
      TextView goToSetPermission) {
    this.rootView = rootView;
    this.back = back;
    this.cancelButton = cancelButton;
    this.courseImage = courseImage;
    this.goToSetPermission = goToSetPermission;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BatteryCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BatteryCourseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, so
    // bind receives the LinearLayout. parent is still passed so that the root's layout params are
    // built for it, and attaching is done by hand below.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.activity_battery_course, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so passing true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BatteryCourseBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The back id is taken from the imported R class, while the other three ids come from the
      // app's own R class.
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(com.wl.toolbox.quitphone.R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.course_image;
      ImageView courseImage = rootView.findViewById(com.wl.toolbox.quitphone.R.id.course_image);
      if (courseImage == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.go_to_set_permission;
      TextView goToSetPermission = rootView.findViewById(com.wl.toolbox.quitphone.R.id.go_to_set_permission);
      if (goToSetPermission == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast requires the layout
      // root to be a LinearLayout.
      return new BatteryCourseBinding((LinearLayout) rootView, back, cancelButton, courseImage,
          goToSetPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
