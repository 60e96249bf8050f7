/*
 * Typed view holder for the dialog_remind_me layout: a LinearLayout root holding a back image and
 * a WheelView. The inflate overloads build the tree and pass its root to bind. bind checks both
 * children, throws on the first missing one, and otherwise builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.luck.picture.lib.R;

public final class RemindMeBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  /**
   * WheelView comes from the com.contrarywind library, so the view under the wheelview id must be
   * that class.
   */
  public final WheelView wheelView;

  private RemindMeBinding(LinearLayout rootView, ImageView back,
      WheelView wheelView) {
    this.rootView = rootView;
    this.back = back;
    this.wheelView = wheelView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RemindMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RemindMeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs; attaching to parent is
    // handled below.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.dialog_remind_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RemindMeBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // back is resolved through the imported R class, while wheelview uses the app's R class by
      // full name.
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.wheelview;
      WheelView wheelView = rootView.findViewById(com.wl.toolbox.quitphone.R.id.wheelview);
      if (wheelView == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires a LinearLayout root.
      return new RemindMeBinding((LinearLayout) rootView, back, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
