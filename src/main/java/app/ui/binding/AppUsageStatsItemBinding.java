/*
 * Wraps one app-usage row from the item_app_usage_stats layout. inflate builds the view tree and
 * passes its root to bind, which finds the icon, name label, usage label and progress bar by id
 * and returns a holder with them as public final fields. When any lookup yields null, bind throws
 * a NullPointerException naming that id, so a holder never carries a null view. The root has to be
 * a LinearLayout because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * {@link ViewBinding} class for {@link R.layout#item_app_usage_stats}.
 */
public final class AppUsageStatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView usageLabel;

  @NonNull
  public final MaterialProgressBar usageProgress;

  private AppUsageStatsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView nameLabel, @NonNull TextView usageLabel,
      @NonNull MaterialProgressBar usageProgress) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.nameLabel = nameLabel;
    this.usageLabel = usageLabel;
    this.usageProgress = usageProgress;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUsageStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params for
    // root, and the call returns root itself rather than the parent. Attaching, if asked for, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_app_usage_stats, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUsageStatsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.usageLabel;
      TextView usageLabel = rootView.findViewById(id);
      if (usageLabel == null) {
        break missingId;
      }

      id = R.id.usageProgress;
      MaterialProgressBar usageProgress = rootView.findViewById(id);
      if (usageProgress == null) {
        break missingId;
      }

      return new AppUsageStatsItemBinding((LinearLayout) rootView, iconView, nameLabel, usageLabel,
          usageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
