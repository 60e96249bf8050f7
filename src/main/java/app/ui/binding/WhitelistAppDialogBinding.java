/*
 * Binds the whitelist-app dialog layout, whose root is a FrameLayout, to a close icon, a content
 * layout, a warning row, a list and a title. bind requires each of those children and throws,
 * naming the first missing ID. It also exposes the root itself a second time as rootFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.toolbox.quitphone.R;

public final class WhitelistAppDialogBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final ImageView closeIcon;

  /**
   * Refers to the same object as rootView, giving callers public access to the root.
   */
  public final FrameLayout rootFrame;

  public final LinearLayout contentLayout;

  public final LinearLayout warnLayout;

  public final RecyclerView list;

  public final TextView title;

  private WhitelistAppDialogBinding(FrameLayout rootView, ImageView closeIcon,
      FrameLayout rootFrame, LinearLayout contentLayout,
      LinearLayout warnLayout, RecyclerView list, TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.rootFrame = rootFrame;
    this.contentLayout = contentLayout;
    this.warnLayout = warnLayout;
    this.list = list;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WhitelistAppDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WhitelistAppDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_whitelist_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WhitelistAppDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast, so this step cannot fail for a missing view,
      // only with ClassCastException if the root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // This ID comes from another package's generated R class; the lookup succeeds only if it
      // matches an ID inside this layout.
      id = com.bun.miitmdid.R.id.content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_warn;
      LinearLayout warnLayout = rootView.findViewById(id);
      if (warnLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The first and third arguments are the same root object.
      return new WhitelistAppDialogBinding((FrameLayout) rootView, closeIcon, rootFrame,
          contentLayout, warnLayout, list, title);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
