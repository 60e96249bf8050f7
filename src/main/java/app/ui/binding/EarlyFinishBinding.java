/*
 * Inflates the early-finish dialog layout and holds typed references to its back ImageView and
 * WheelView under a LinearLayout root. Both inflate overloads end in bind, which finds each view
 * by id and throws a NullPointerException naming the first one it cannot find. Callers use getRoot
 * as the view to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.wl.toolbox.quitphone.R;

public final class EarlyFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WheelView wheelView;

  private EarlyFinishBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.back = back;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarlyFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarlyFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and the add is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_set_early_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarlyFinishBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // The back id comes from the com.luck.picture.lib resource class, so the layout must hold a
      // view with that library's id.
      id = com.luck.picture.lib.R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.wheelview;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root being bound is not a LinearLayout.
      return new EarlyFinishBinding((LinearLayout) rootView, back, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
