/*
 * Binds the custom-focus-tag dialog layout: a cancel text, a confirm button, a tag text field, a
 * close icon, a tag list and a selected-state icon. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and then call bind. bind looks up all six children in
 * order and fails fast on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class CustomerFocusTagDialogBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound as a TextView although its ID is btn_cancel; if the view at that ID is not a TextView,
   * the assignment in bind throws ClassCastException.
   */
  public final TextView cancelText;

  public final CommonButton confirmButton;

  public final EditText tagInput;

  public final ImageView closeIcon;

  public final RecyclerView tagList;

  public final ImageView selectedIcon;

  private CustomerFocusTagDialogBinding(LinearLayout rootView,
      TextView cancelText, CommonButton confirmButton,
      EditText tagInput, ImageView closeIcon, RecyclerView tagList,
      ImageView selectedIcon) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
    this.tagInput = tagInput;
    this.closeIcon = closeIcon;
    this.tagList = tagList;
    this.selectedIcon = selectedIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomerFocusTagDialogBinding inflate(LayoutInflater inflater) {
    // The one-argument form uses no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static CustomerFocusTagDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customer_focus_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomerFocusTagDialogBinding bind(View rootView) {
    int id;
    // The order of these lookups decides which ID is reported when several are missing: btn_cancel
    // is checked first and selectedIcon last.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_tag;
      EditText tagInput = rootView.findViewById(id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = rootView.findViewById(id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new CustomerFocusTagDialogBinding((LinearLayout) rootView, cancelText, confirmButton,
          tagInput, closeIcon, tagList, selectedIcon);
    }
    // If the failing ID has no resource name, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
