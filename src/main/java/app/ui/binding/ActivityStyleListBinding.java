/*
 * Connects the style list screen layout to typed references for its back button, free-trial row
 * and RecyclerView. inflate builds the view tree and delegates to bind. bind looks up each child
 * by ID and only then constructs the object, so every public field is non-null once a binding
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class ActivityStyleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout rlFreeTrial;

  @NonNull
  public final RecyclerView rvList;

  private ActivityStyleListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout rlFreeTrial, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.back = back;
    this.rlFreeTrial = rlFreeTrial;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply, while
    // attachToParent decides attachment in the next step and then needs a non-null parent.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.activity_style_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStyleListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so on any break the exception below names the first missing
    // view; for example, a missing rv_list gives a message ending in id/rv_list.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rl_free_trial;
      RelativeLayout rlFreeTrial = rootView.findViewById(id);
      if (rlFreeTrial == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityStyleListBinding((LinearLayout) rootView, back, rlFreeTrial, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
