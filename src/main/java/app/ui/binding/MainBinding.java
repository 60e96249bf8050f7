/*
 * Typed view holder for the activity_main layout: a LinearLayout root containing a FrameLayout
 * container and three tabs named focus, home and mine. Each tab has a RelativeLayout row, an
 * ImageView icon and a plain View. The inflate overloads build the tree and call bind, which
 * checks all ten children in a fixed order and throws on the first one absent. On success the
 * children become public final fields, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wl.toolbox.quitphone.R;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  /**
   * The iconTab, rlTab and viewTab fields form one triple per tab; each triple shares the tab's
   * suffix.
   */
  public final ImageView iconTabFocus;

  public final ImageView iconTabHome;

  public final ImageView iconTabMine;

  public final RelativeLayout rlTabFocus;

  public final RelativeLayout rlTabHome;

  public final RelativeLayout rlTabMine;

  /**
   * These are typed as plain View, so bind accepts a view of any class under the view_tab ids.
   */
  public final View viewTabFocus;

  public final View viewTabHome;

  public final View viewTabMine;

  private MainBinding(LinearLayout rootView, FrameLayout container,
      ImageView iconTabFocus, ImageView iconTabHome,
      ImageView iconTabMine, RelativeLayout rlTabFocus,
      RelativeLayout rlTabHome, RelativeLayout rlTabMine,
      View viewTabFocus, View viewTabHome, View viewTabMine) {
    this.rootView = rootView;
    this.container = container;
    this.iconTabFocus = iconTabFocus;
    this.iconTabHome = iconTabHome;
    this.iconTabMine = iconTabMine;
    this.rlTabFocus = rlTabFocus;
    this.rlTabHome = rlTabHome;
    this.rlTabMine = rlTabMine;
    this.viewTabFocus = viewTabFocus;
    this.viewTabHome = viewTabHome;
    this.viewTabMine = viewTabMine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The returned view is the layout root, not parent, because attachToRoot is false; attaching
    // is done below instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, so a null parent must not be passed with true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are missing,
      // only the earliest one in this sequence is reported.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_tab_focus;
      ImageView iconTabFocus = rootView.findViewById(R.id.icon_tab_focus);
      if (iconTabFocus == null) {
        break missingId;
      }

      id = R.id.icon_tab_home;
      ImageView iconTabHome = rootView.findViewById(R.id.icon_tab_home);
      if (iconTabHome == null) {
        break missingId;
      }

      id = R.id.icon_tab_mine;
      ImageView iconTabMine = rootView.findViewById(R.id.icon_tab_mine);
      if (iconTabMine == null) {
        break missingId;
      }

      id = R.id.rl_tab_focus;
      RelativeLayout rlTabFocus = rootView.findViewById(R.id.rl_tab_focus);
      if (rlTabFocus == null) {
        break missingId;
      }

      id = R.id.rl_tab_home;
      RelativeLayout rlTabHome = rootView.findViewById(R.id.rl_tab_home);
      if (rlTabHome == null) {
        break missingId;
      }

      id = R.id.rl_tab_mine;
      RelativeLayout rlTabMine = rootView.findViewById(R.id.rl_tab_mine);
      if (rlTabMine == null) {
        break missingId;
      }

      id = R.id.view_tab_focus;
      View viewTabFocus = rootView.findViewById(R.id.view_tab_focus);
      if (viewTabFocus == null) {
        break missingId;
      }

      id = R.id.view_tab_home;
      View viewTabHome = rootView.findViewById(R.id.view_tab_home);
      if (viewTabHome == null) {
        break missingId;
      }

      id = R.id.view_tab_mine;
      View viewTabMine = rootView.findViewById(R.id.view_tab_mine);
      if (viewTabMine == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the cast requires a LinearLayout root.
      return new MainBinding((LinearLayout) rootView, container, iconTabFocus, iconTabHome,
          iconTabMine, rlTabFocus, rlTabHome, rlTabMine, viewTabFocus, viewTabHome, viewTabMine);
    }
    // For example, with icon_tab_home missing, container and icon_tab_focus pass, id is set to
    // icon_tab_home, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
