/*
 * Typed view holder for the activity_battery_setting layout: a LinearLayout root with a back
 * image, a title text and four texts, tvHuawei, tvOppo, tvVivo and tvXiaomi. The inflate overloads
 * build the tree and call bind. bind checks the six children in a fixed order and throws on the
 * first one missing; on success it passes them to the constructor. Only five children are kept as
 * public final fields, and the root is returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;

public final class BatterySettingBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final TextView tvHuawei;

  public final TextView tvOppo;

  public final TextView tvVivo;

  public final TextView tvXiaomi;

  // The title view is required by bind() but not kept.
  private BatterySettingBinding(LinearLayout rootView, ImageView back,
      TextView titile, TextView tvHuawei, TextView tvOppo,
      TextView tvVivo, TextView tvXiaomi) {
    this.rootView = rootView;
    this.back = back;
    this.tvHuawei = tvHuawei;
    this.tvOppo = tvOppo;
    this.tvVivo = tvVivo;
    this.tvXiaomi = tvXiaomi;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BatterySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BatterySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent;
    // attaching happens separately below.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.activity_battery_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BatterySettingBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // back is resolved through the imported R class; the remaining ids use the app's R class by
      // full name.
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.titile;
      // titile must be present for bind to succeed, even though no field keeps it afterwards.
      TextView titile = rootView.findViewById(com.wl.toolbox.quitphone.R.id.titile);
      if (titile == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.tv_huawei;
      TextView tvHuawei = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_huawei);
      if (tvHuawei == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.tv_oppo;
      TextView tvOppo = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_oppo);
      if (tvOppo == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.tv_vivo;
      TextView tvVivo = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_vivo);
      if (tvVivo == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.tv_xiaomi;
      TextView tvXiaomi = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_xiaomi);
      if (tvXiaomi == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the inflated layout's root to be of that type.
      return new BatterySettingBinding((LinearLayout) rootView, back, titile, tvHuawei, tvOppo,
          tvVivo, tvXiaomi);
    }
    // id still holds the last id tried. For example, if tv_oppo is absent, the checks for back,
    // titile and tv_huawei pass, id is set to tv_oppo, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
