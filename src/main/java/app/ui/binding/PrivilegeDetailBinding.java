/*
 * Typed view holder for the dialog_privilege_detail layout: a LinearLayout root with a cover
 * image, a confirm CommonButton, a description text and a title text. The inflate overloads create
 * the tree and hand its root to bind. bind checks the four children in order, throws on the first
 * missing one, and otherwise builds the binding exposed through the public fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class PrivilegeDetailBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final ImageView bgCover;

  public final CommonButton btnConfirm;

  public final TextView tvDesc;

  public final TextView tvTitle;

  private PrivilegeDetailBinding(LinearLayout rootView, ImageView bgCover,
      CommonButton btnConfirm, TextView tvDesc, TextView tvTitle) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.btnConfirm = btnConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrivilegeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivilegeDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root, which bind needs; attaching
    // is done by hand.
    View root = inflater.inflate(R.layout.dialog_privilege_detail, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivilegeDetailBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that the failure path below can report which view was
      // absent.
      id = R.id.bg_cover;
      ImageView bgCover = rootView.findViewById(R.id.bg_cover);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // The view under btn_confirm must be a CommonButton, since the generic result is cast at
      // this assignment.
      CommonButton btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found; the root must be a LinearLayout for this cast.
      return new PrivilegeDetailBinding((LinearLayout) rootView, bgCover, btnConfirm, tvDesc,
          tvTitle);
    }
    // For example, if tv_desc is absent, bg_cover and btn_confirm pass, id holds tv_desc, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
