/*
 * Shows focus tags as icon-only cells with one highlighted cell. Each row compares its adapter
 * position with selectedPosition while binding, so setting a new index and rebinding moves the
 * highlight.
 */
package com.wl.quitphone.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.quitphone.bean.FocusTag;
import com.wl.toolbox.quitphone.R;

public class CustomerFocusTagAdapter extends BaseQuickAdapter<FocusTag, BaseViewHolder> {

    /**
     * Starts at 0, so the first cell is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public CustomerFocusTagAdapter() {
        super(R.layout.layout_item_customer_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusTag item) {
        FrameLayout container = helper.getView(R.id.container);
        ImageView icon = helper.getView(R.id.icon);
        icon.setImageResource(item.getIcon());
        container.setSelected(selectedPosition == helper.getAdapterPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
