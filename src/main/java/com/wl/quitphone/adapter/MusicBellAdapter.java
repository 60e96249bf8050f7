/*
 * Lists ringtone entries with a title and an icon looked up from the audio id. The row at
 * selectedPosition is marked by setting its play-state icon selected.
 */
package com.wl.quitphone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.quitphone.bean.MusicBell;
import com.wl.quitphone.analytics.Presets;
import com.wl.toolbox.quitphone.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MusicBellAdapter extends BaseQuickAdapter<MusicBell, BaseViewHolder> {


    /**
     * -1 matches no adapter position, so no row is marked at first.
     */
    private int selectedPosition = -1;

    public MusicBellAdapter() {
        super(R.layout.layout_item_music_bell);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBell item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        CircleImageView icon = helper.getView(R.id.icon);
        ImageView icon_play_state = helper.getView(R.id.icon_play_state);


        tv_title.setText(item.getTitle());
        icon.setImageResource(Presets.getMusicIconRes(item.getAudioId()));
        icon_play_state.setSelected(selectedPosition == helper.getAdapterPosition());
    }

    /**
     * Rebinds all rows so the old row is cleared and the new one marked. Pass -1 to clear the
     * mark.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
