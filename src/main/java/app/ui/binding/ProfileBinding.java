/*
 * Inflates the profile screen layout and holds its back ImageView, its CommonButton and its
 * phone-number TextView under a LinearLayout root. The inflate overloads create the tree and call
 * bind. bind finds each id in turn and throws a NullPointerException naming the first one that is
 * absent. Only bind builds instances, so every field is set once the constructor returns.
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

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The type is the app's own CommonButton widget, so the layout must declare that class under
   * btn_quit_login.
   */
  @NonNull
  public final CommonButton btnQuitLogin;

  @NonNull
  public final TextView tvPhoneNumber;

  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CommonButton btnQuitLogin, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.back = back;
    this.btnQuitLogin = btnQuitLogin;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params that fit that
    // parent, but leaves adding it to the branch below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Like the other bindings here, the back id is read from the com.luck.picture.lib resource
      // class.
      id = com.luck.picture.lib.R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_quit_login;
      CommonButton btnQuitLogin = rootView.findViewById(id);
      if (btnQuitLogin == null) {
        break missingId;
      }

      // The last check. A missing tv_phone_number is reported as "id/tv_phone_number" after the
      // first two views were found.
      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException if the layout's top
      // element is another type.
      return new ProfileBinding((LinearLayout) rootView, back, btnQuitLogin, tvPhoneNumber);
    }
    // id names the lookup that broke the block, so the message points at the exact view missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
