/*
 * Exposes a RelativeLayout-rooted dialog with a save button, a close icon and a QR code image.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks the three
 * views up by id in a fixed order and returns an immutable holder, and it keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

/**
 * {@link ViewBinding} class for {@link R.layout#dialog_customer_service}.
 */
public final class CustomerServiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButton saveButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView qrCodeImage;

  private CustomerServiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButton saveButton, @NonNull ImageView closeButton,
      @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.closeButton = closeButton;
    this.qrCodeImage = qrCodeImage;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single error exit. Each failed lookup breaks out with id still
    // holding the id that was not found, so if both close and qrCode were absent, the error would
    // name close, the first in lookup order.
    missingId: {
      id = R.id.btn_save;
      CommonButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      return new CustomerServiceDialogBinding((RelativeLayout) rootView, saveButton, closeButton,
          qrCodeImage);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
