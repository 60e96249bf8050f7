/*
 * Gives typed access to the style preview screen: a back ImageView, a buy TextView and a
 * FrameLayout container. Both inflate overloads end in bind, which resolves the three children in
 * order and fails before construction if any is absent. The public fields are therefore never null
 * on a returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class ActivityStylePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final FrameLayout container;

  private ActivityStylePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnBuy, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.back = back;
    this.btnBuy = btnBuy;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStylePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStylePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root for that parent; actual attachment
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.activity_style_preview, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStylePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, btn_buy, container; the first null breaks out with id still set to that
    // ID, and getResourceName turns it into a readable name for the message.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.btn_buy;
      TextView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new ActivityStylePreviewBinding((LinearLayout) rootView, back, btnBuy, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
