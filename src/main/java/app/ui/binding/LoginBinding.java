/*
 * Typed view holder for the activity_login layout, rooted at a FrameLayout. It exposes a get-code
 * text, a login CommonButton, an agreement checkbox image, phone and verify-code edit texts, a
 * back icon and an agreement text. The inflate overloads create the tree and pass its root to
 * bind. bind checks the seven children in order, stops at the first missing one, and otherwise
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class LoginBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final TextView btnGetCode;

  /**
   * CommonButton is a custom widget class, so the view under btn_login must be that class or a
   * subclass for the typed assignment in bind to succeed.
   */
  public final CommonButton btnLogin;

  public final ImageView checkboxAgree;

  public final EditText etPhone;

  public final EditText etVerifycode;

  public final ImageView iconBack;

  public final TextView tvAgreement;

  private LoginBinding(FrameLayout rootView, TextView btnGetCode,
      CommonButton btnLogin, ImageView checkboxAgree, EditText etPhone,
      EditText etVerifycode, ImageView iconBack, TextView tvAgreement) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.checkboxAgree = checkboxAgree;
    this.etPhone = etPhone;
    this.etVerifycode = etVerifycode;
    this.iconBack = iconBack;
    this.tvAgreement = tvAgreement;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root itself; when attachToRoot is
    // true, parent would be returned and the cast in bind would see the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that was not
      // found.
      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(R.id.btn_get_code);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // findViewById's generic result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException instead of returning null.
      CommonButton btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      ImageView checkboxAgree = rootView.findViewById(R.id.checkbox_agree);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verifycode;
      EditText etVerifycode = rootView.findViewById(R.id.et_verifycode);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(R.id.icon_back);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(R.id.tv_agreement);
      if (tvAgreement == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a FrameLayout for this cast.
      return new LoginBinding((FrameLayout) rootView, btnGetCode, btnLogin, checkboxAgree, etPhone,
          etVerifycode, iconBack, tvAgreement);
    }
    // For example, if et_verifycode is absent, the first four lookups pass, id is left at
    // et_verifycode, and the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
