/*
 * View binding for the sound-choice dialog. inflate builds the layout without a parent, and bind
 * looks up three child views by id and keeps them as final fields. A missing view fails the whole
 * bind with an exception naming its id. A layout change that drops or renames one of these ids
 * therefore breaks at bind time, not later.
 */
package com.wl.toolbox.quitphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

/**
 * Binding for music_bell_dialog: the current sound's title, the close button and the sound list.
 */
public final class MusicBellDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final TextView tvTitle;

  private MusicBellDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView rvMusic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rvMusic = rvMusic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicBellDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.music_bell_dialog, null, false));
  }

  @NonNull
  public static MusicBellDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup jump to one shared error path. id always holds the id
    // being looked up, so the exception names the first view found missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = rootView.findViewById(id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new MusicBellDialogBinding((LinearLayout) rootView, closeButton, rvMusic, tvTitle);
    }
    // getResourceName gives the full package:type/name form of the id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
