/*
 * View holder for the dialog_plan_fulled layout that exposes only its LinearLayout root; bind
 * looks up no children, it only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wl.toolbox.quitphone.R;

public final class PlanFulledBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  private PlanFulledBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlanFulledBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlanFulledBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not parent, is what bind wraps.
    View root = inflater.inflate(R.layout.dialog_plan_fulled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanFulledBinding bind(View rootView) {
    // With no children to look up, this is the only check; without it, a null root would pass the
    // cast below and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root fails here with ClassCastException.
    return new PlanFulledBinding((LinearLayout) rootView);
  }
}
