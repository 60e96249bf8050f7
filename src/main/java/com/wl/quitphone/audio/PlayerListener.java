/*
 * Callbacks AudioPlayer uses to report each playback event for its Uri.
 */
package com.wl.quitphone.audio;

import android.net.Uri;

public interface PlayerListener {
    void onError(Uri uri);
    void onStart(Uri uri);
    void onStop(Uri uri);
    void onCompletion(Uri uri);
    void onDurationKnown(int duration);
}
