/*
 * Plays one audio Uri at a time through a single shared MediaPlayer and holds transient audio
 * focus on the music stream while it plays. play() first reports onStop for the current track and
 * releases it, then builds a fresh player, prepares it synchronously and starts it. Completion,
 * errors and stop() all end in resetPlayer(), which releases the player, abandons focus and clears
 * the listener and Uri.
 */
package com.wl.quitphone.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

public class AudioPlayer {
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Replaced by each play() call, and set to null by resetPlayer(), by completion and by a
     * failed start.
     */
    private PlayerListener listener;
    private Uri uri;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    /**
     * The holder class is initialised on first access, so the instance is created lazily and
     * shared process-wide.
     */
    public static AudioPlayer getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        static AudioPlayer instance = new AudioPlayer();
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private void setAudioFocus(AudioManager audioManager, boolean focus) {
        // The audio focus APIs arrive with FROYO, so on older versions focus is neither requested
        // nor abandoned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return;
        }
        if (focus) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            audioManager.abandonAudioFocus(focusListener);
            focusListener = null;
        }
    }

    private void resetPlayer() {
        releaseMediaPlayer();
        releaseResources();
    }

    private void releaseResources() {
        if (audioManager != null) {
            setAudioFocus(audioManager, false);
        }
        audioManager = null;
        listener = null;
        uri = null;
    }

    /**
     * stop() throws IllegalStateException in states where stopping is not allowed, e.g. after a
     * failed setDataSource or prepare. Such an exception is swallowed, and the player is still reset
     * and released.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void play(final Context context, Uri uri, boolean looping, PlayerListener playerListener) {
        if (context == null || uri == null) {
            return;
        }

        // The outgoing track is reported as stopped before its listener and Uri are overwritten
        // below.
        if (listener != null && this.uri != null) {
            listener.onStop(this.uri);
        }
        releaseMediaPlayer();
        // The previous track's focus request is given up, so its listener cannot release the new
        // player.
        if (audioManager != null) {
            setAudioFocus(audioManager, false);
        }

        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (audioManager != null) {
                    // Only a permanent loss releases the player; transient losses are ignored and
                    // playback goes on. The listener is not told, and the listener and Uri stay
                    // set until the next play() or stop().
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        audioManager.abandonAudioFocus(focusListener);
                        focusListener = null;

                        releaseMediaPlayer();
                        return;
                    }
                }
            }
        };

        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            setAudioFocus(audioManager, true);
            listener = playerListener;
            this.uri = uri;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onCompletion(AudioPlayer.this.uri);
                        listener = null;
                        AudioPlayer.this.context = null;
                    }
                    resetPlayer();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The listener hears the error before resetPlayer(), which clears both the
                    // listener and the Uri it reports.
                    if (listener != null) {
                        listener.onError(AudioPlayer.this.uri);
                    }
                    resetPlayer();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onDurationKnown(mp.getDuration());
                    }
                }
            });
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks the calling thread until the source is ready. A bad Uri or an
            // unreadable source throws here and falls to the catch.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (listener != null) {
                listener.onStart(this.uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // A failed start reaches the listener as a stop of the requested Uri, not as an
                // error.
                listener.onStop(uri);
                listener = null;
            }
            resetPlayer();
        }
    }

    /**
     * Reports onStop for the current Uri when a listener is set, then releases everything. With
     * nothing playing, it only resets state that is already empty.
     */
    public void stop() {
        if (listener != null && uri != null) {
            listener.onStop(uri);
        }
        resetPlayer();
    }
}
