/*
 * Shows a QR code that Glide loads as a bitmap from the configured server QR URL. The save button
 * passes that bitmap to ShareListener. qrBitmap is the state shared by the Glide callbacks and
 * onClick. It stays null until the image arrives and is set back to null when loading fails, so
 * onShare can receive null.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.DensityUtil;
import app.ui.binding.CustomerServiceDialogBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.base.SettingStore;

public class QrCodeDialog extends BaseDialog implements View.OnClickListener {
    private CustomerServiceDialogBinding binding;
    private ShareListener listener;
    private Bitmap qrBitmap;

    public interface ShareListener {
        void onShare(Bitmap bitmap);
    }

    public QrCodeDialog(Context context, ShareListener listener) {
        super(context);

        this.listener = listener;

        binding = CustomerServiceDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is the screen width minus 40 dp. On a 1080 px screen at density 3, that is
            // 1080 − 120 = 960 px.
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 40);
            getWindow().setAttributes(params);
        }

        binding.closeButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);

        // The load runs asynchronously. The image view is filled only when onResourceReady runs,
        // which may be after the dialog is shown or never.
        Glide.with(getContext())
                .asBitmap()
                .load(SettingStore.getConfig().getServerQrCode())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        qrBitmap = null;
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        qrBitmap = resource;

                        binding.qrCodeImage.setImageBitmap(qrBitmap);
                    }

                    // Left empty, so the image view and qrBitmap keep whatever bitmap they last
                    // held.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeButton) {
            dismiss();
        } else if (v == binding.saveButton) {
            // With no listener, saving does nothing. Before a successful load, the listener gets
            // null.
            if (listener != null) {
                listener.onShare(qrBitmap);
            }
        }
    }
}
