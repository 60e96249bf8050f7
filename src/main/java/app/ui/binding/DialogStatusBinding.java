/*
 * Binds a status dialog made of an icon ImageView and a status TextView inside a RelativeLayout.
 * Both inflate paths end in bind, which requires the two children and builds the binding only when
 * both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class DialogStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final TextView tvStatus;

  private DialogStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconStatus,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.iconStatus = iconStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the following branch attaches when asked and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusBinding bind(@NonNull View rootView) {
    int id;
    // If icon_status is missing the block exits at once, tv_status is not searched, and the
    // message names icon_status.
    missingId: {
      id = R.id.icon_status;
      ImageView iconStatus = rootView.findViewById(id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout.
      return new DialogStatusBinding((RelativeLayout) rootView, iconStatus, tvStatus);
    }
    // The integer ID is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
