/*
 * Shows style covers with a check mark on the row at selectedPosition and a preview button on
 * every row. The preview button reports its row's position to OnStylePreviewListener. Selection is
 * set from outside through setSelectedPosition; clicks here never change it.
 */
package com.wl.quitphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.quitphone.bean.Style;
import com.wl.quitphone.analytics.StyleIcons;
import com.wl.toolbox.quitphone.R;

public class StyleListAdapter extends BaseQuickAdapter<Style, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is checked until a selection is set.
     */
    private int selectedPosition = -1;

    private OnStylePreviewListener listener;

    public StyleListAdapter(OnStylePreviewListener listener) {
        super(R.layout.layout_item_style);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Style item) {
        ImageView cover = helper.getView(R.id.cover);
        ImageView ico_check = helper.getView(R.id.ico_check);
        ImageView ico_preview = helper.getView(R.id.ico_preview);

        cover.setImageResource(StyleIcons.getStyleIcon(item.getTag()));
        ico_check.setSelected(helper.getAdapterPosition() == selectedPosition);
        ico_preview.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the button is clicked rather than captured at bind
                // time.
                listener.onPreviewClick(helper.getAdapterPosition());
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface OnStylePreviewListener {

        void onPreviewClick(int position);
    }
}
