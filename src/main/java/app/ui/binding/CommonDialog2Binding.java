/*
 * Binds a two-button dialog layout to typed fields: agree and deny buttons, their container, a
 * title, a top image, a description and a placeholder view. inflate builds the view tree detached
 * and hands it to bind. bind finds each required child in order and, if any lookup fails, throws
 * with the resource name of the first missing ID.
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

public final class CommonDialog2Binding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final CommonButton agreeButton;

  public final CommonButton denyButton;

  public final LinearLayout buttonContainer;

  public final TextView title;

  public final ImageView topBackground;

  public final TextView description;

  /**
   * Typed as plain View, so bind accepts a view of any class at view_placeholder.
   */
  public final View placeholder;

  private CommonDialog2Binding(LinearLayout rootView, CommonButton agreeButton,
      CommonButton denyButton, LinearLayout buttonContainer,
      TextView title, ImageView topBackground, TextView description,
      View placeholder) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.denyButton = denyButton;
    this.buttonContainer = buttonContainer;
    this.title = title;
    this.topBackground = topBackground;
    this.description = description;
    this.placeholder = placeholder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonDialog2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialog2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_2, parent, false);
    if (attachToParent) {
      // Attaching here, after inflating with attachToRoot false, means the binding's root is
      // always the inflated layout and never the parent that an attaching inflate would return.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialog2Binding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this block and skips construction; id keeps the value of the
    // lookup that failed.
    missingId: {
      id = R.id.btn_agree;
      CommonButton agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      CommonButton denyButton = rootView.findViewById(id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.buttton_container;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Unlike its neighbours, the title ID is read from another package's generated R class; it
      // resolves only if that constant matches an ID in this layout.
      id = com.bun.miitmdid.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new CommonDialog2Binding((LinearLayout) rootView, agreeButton, denyButton,
          buttonContainer, title, topBackground, description, placeholder);
    }
    // Builds the message from the failing ID's resource name; for example, if only the deny button
    // is absent, the message ends with btn_deny.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
