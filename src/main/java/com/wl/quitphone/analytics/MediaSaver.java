/*
 * Writes a bitmap as a public image. On Android 10 and later it inserts a MediaStore row with a
 * relative Pictures path and streams into it; on older versions it writes a file directly into the
 * public Pictures directory and then asks the media scanner to index it. setup must run before
 * saveImage, which reads the stored context.
 */
package com.wl.quitphone.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves a bitmap into the shared Pictures album, where the gallery shows it.
 */
public class MediaSaver {
    private static Context appContext;

    /**
     * Keeps the application context rather than the caller's, so an Activity passed in is not
     * retained by this static field.
     */
    public static void setup(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns false when nothing could be written.
     */
    public static boolean saveImage(Bitmap bitmap, String displayName, String mimeType, Bitmap.CompressFormat format) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = appContext.getContentResolver().openOutputStream(uri)) {
                    // Quality 100 is passed to compress; lossless formats such as PNG ignore it.
                    return out != null && bitmap.compress(format, 100, out);
                }
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // displayName becomes the file name here, so it must carry its own extension, and an
            // existing file with that name is overwritten.
            File file = new File(dir, displayName);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(format, 100, out)) {
                    return false;
                }
            }
            MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
