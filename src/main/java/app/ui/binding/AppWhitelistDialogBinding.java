/*
 * Binds the whitelist-dialog layout to typed fields so callers reach its twelve child views
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind looks up
 * every required child in a fixed order. It either builds the holder with all of them or throws,
 * naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.luck.picture.lib.R;
import com.wl.quitphone.widgets.CommonButton;

public final class AppWhitelistDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final CommonButton confirmButton;

  public final EditText searchInput;

  public final FrameLayout indexLayout;

  public final ImageView closeIcon;

  public final FrameLayout loadingContent;

  public final RecyclerView appList;

  public final ImageView searchIcon;

  public final CardView searchPanel;

  public final WaveSideBar sideBar;

  public final RelativeLayout toolbarPanel;

  public final TextView locationTitle;

  /**
   * Only bind creates instances, and it does so only after every lookup returned non-null, so no
   * field here is ever null.
   */
  private AppWhitelistDialogBinding(LinearLayout rootView, ImageView backButton,
      CommonButton confirmButton, EditText searchInput,
      FrameLayout indexLayout, ImageView closeIcon,
      FrameLayout loadingContent, RecyclerView appList,
      ImageView searchIcon, CardView searchPanel, WaveSideBar sideBar,
      RelativeLayout toolbarPanel, TextView locationTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.searchInput = searchInput;
    this.indexLayout = indexLayout;
    this.closeIcon = closeIcon;
    this.loadingContent = loadingContent;
    this.appList = appList;
    this.searchIcon = searchIcon;
    this.searchPanel = searchPanel;
    this.sideBar = sideBar;
    this.toolbarPanel = toolbarPanel;
    this.locationTitle = locationTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppWhitelistDialogBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes from XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  public static AppWhitelistDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater does not attach the view itself; the parent is still
    // used to build the root's layout params, and attaching happens below only when asked.
    View root = inflater.inflate(com.wl.toolbox.quitphone.R.layout.dialog_app_whitelist, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppWhitelistDialogBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block; the block ends in a return, so the code
    // after it runs only on failure. Lookups stop at the first missing view: if back is found but
    // btn_confirm is not, id holds btn_confirm's value when the exception is built.
    missingId: {
      // This ID constant comes from a different generated R class than the others; the lookup
      // succeeds only if its value matches an ID present in this layout.
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.btn_confirm;
      CommonButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.et_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.fl_index;
      FrameLayout indexLayout = rootView.findViewById(id);
      if (indexLayout == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.icon_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.loading_content;
      FrameLayout loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.rv_app_list;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.search;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.search_panel;
      CardView searchPanel = rootView.findViewById(id);
      if (searchPanel == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.side_bar;
      WaveSideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.toolbar_panel;
      RelativeLayout toolbarPanel = rootView.findViewById(id);
      if (toolbarPanel == null) {
        break missingId;
      }

      id = com.wl.toolbox.quitphone.R.id.tv_location_title;
      TextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type makes bind
      // throw ClassCastException here even when every child was found.
      return new AppWhitelistDialogBinding((LinearLayout) rootView, backButton, confirmButton,
          searchInput, indexLayout, closeIcon, loadingContent, appList, searchIcon, searchPanel,
          sideBar, toolbarPanel, locationTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message; it
    // throws Resources.NotFoundException instead if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
