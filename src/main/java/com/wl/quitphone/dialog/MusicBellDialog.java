/*
 * Lets the user pick a background sound from a preset list. A tap shows the item's title, reports
 * it, saves its audio id as the last music, and highlights it. For id 1000 the tap stops
 * AudioPlayer; for any other id it hands the listener an android.resource URI for the matching raw
 * file. On opening, the saved id is searched for so that its item is highlighted and titled
 * without playing, and the mute string is shown when nothing matches.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.quitphone.adapter.MusicBellAdapter;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.bean.MusicBell;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.Presets;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.audio.AudioPlayer;
import com.wl.toolbox.quitphone.R;
import com.wl.toolbox.quitphone.databinding.MusicBellDialogBinding;

import app.device.DensityUtil;
import app.device.VipStatus;

public class MusicBellDialog extends BaseDialog {
    private MusicBellDialogBinding binding;
    private MusicBellAdapter musicAdapter;
    private MusicSelectListener listener;

    public MusicBellDialog(Context context, MusicSelectListener callback) {
        super(context);
        this.listener = callback;
        binding = MusicBellDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(v -> dismiss());
        musicAdapter = new MusicBellAdapter();
        musicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps do nothing at all when no listener was given, because selectMusic calls the
            // listener for every sound except id 1000.
            if (listener != null) {
                showTitle(musicAdapter.getItem(position).getTitle());
                // Analytics treat position 0 as "off" and every other position as "on", separately
                // from the audio-id check in selectMusic.
                if (position == 0 ) {
                    UsageEventReporter.reportWhiteNoiseOff(VipStatus.getVipLevel() == 1);
                }else{
                    UsageEventReporter.reportWhiteNoiseOn(VipStatus.getVipLevel() == 1);
                }
                FocusSettings.setLastMusic(musicAdapter.getItem(position).getAudioId());
                selectMusic(position, true);
            }
        });
        binding.rvMusic.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMusic.addItemDecoration(new SpacingDecoration());
        binding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.setNewData(Presets.getMusicBells());
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 80);
            getWindow().setAttributes(params);
        }
        // The saved sound is looked up only once the list is loaded; currentTitle also highlights
        // it as a side effect.
        if (musicAdapter.getItemCount() > 0) {
            showTitle(currentTitle());
        }
    }
    /**
     * 获取当前专注铃声的标题
     */
    private CharSequence currentTitle() {
        if (musicAdapter == null || musicAdapter.getItemCount() <= 0) {
            return getContext().getString(R.string.mute);
        }
        for (MusicBell musicBell : musicAdapter.getData()) {
            int audioId = musicBell.getAudioId();
            // Each preset's id is compared with the saved one and the first match wins. If none
            // matches, nothing is highlighted and the title falls back to the mute string.
            if (audioId == FocusSettings.getLastMusic()) {
                // The saved sound is highlighted as well, without playing it.
                selectMusic(musicAdapter.getData().indexOf(musicBell), false);
                return musicBell.getTitle();
            }
        }
        return getContext().getString(R.string.mute);
    }

    private void selectMusic(int position, boolean isClicked) {
        // 选中RecyclerView中的Item，高亮显示
        if (isClicked) {
            if (musicAdapter.getItem(position).getAudioId() == 1000) {
                AudioPlayer.getInstance().stop();
            }else {
                Uri uri = Uri.parse("android.resource://" + getContext().getPackageName()+"/"+rawResIdOf(musicAdapter.getItem(position).getAudioId()));
                listener.onMusicChanged(uri);
            }
        }
        // The highlight is applied whether or not the item was clicked, so restoring the saved
        // choice on open looks the same as tapping it.
        musicAdapter.setSelectedPosition(position);
    }
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds 16dp above every row, including the first.
            outRect.top = DensityUtil.dpToPx(parent.getContext(), 16);
        }
    }
    private void showTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    public interface MusicSelectListener {
        void onMusicChanged(Uri musicUri);
    }

    /**
     * Maps the preset audio ids 1002 to 1008 to raw files. Id 1001 and any unknown id fall back to
     * the insect track, so every id resolves to a resource.
     */
    private int rawResIdOf(int audioId) {
        int id;
        switch (audioId) {

            case 1002:
                id= R.raw.music_bonfire;
                break;
            case 1003:
                id= R.raw.music_cafe;
                break;
            case 1004:
                id= R.raw.music_rain;
                break;
            case 1005:
                id= R.raw.music_seawave;
                break;
            case 1006:
                id= R.raw.music_thunder;
                break;
            case 1007:
                id= R.raw.music_tonight;
                break;
            case 1008:
                id= R.raw.music_wind;
                break;
            case 1001:
            default:
                id=R.raw.music_insect;
                break;
        }
        return id;
    }
}
