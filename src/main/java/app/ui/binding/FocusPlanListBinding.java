/*
 * Exposes dialog_focus_plan_list, a LinearLayout root holding one RecyclerView with the rv_list
 * id. inflate builds the view tree and defers to bind. bind either returns the holder or throws a
 * NullPointerException naming rv_list when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

/**
 * {@link ViewBinding} class for {@link R.layout#dialog_focus_plan_list}.
 */
public final class FocusPlanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returned bare: this binding sets no adapter or layout manager, and a RecyclerView shows no
   * items until both are set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FocusPlanListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_focus_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusPlanListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when bind gets a root that contains rv_list but is not a
      // LinearLayout.
      return new FocusPlanListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
