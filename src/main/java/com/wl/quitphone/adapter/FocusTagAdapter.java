/*
 * Binds each focus tag to its icon and label text, and picks the label colour from the tag's isAdd
 * flag.
 */
package com.wl.quitphone.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.quitphone.bean.FocusTag;
import com.wl.toolbox.quitphone.R;

public class FocusTagAdapter extends BaseQuickAdapter<FocusTag, BaseViewHolder> {

    public FocusTagAdapter() {
        super(R.layout.layout_item_focus_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusTag item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        icon.setImageResource(item.getIcon());
        tv_tag.setText(item.getTag());
        // isAdd true gives the first colour and false the second. The colour is set on every bind
        // because recycled rows would otherwise keep the previous tag's colour.
        tv_tag.setTextColor(Color.parseColor(item.isAdd() ? "#FF7BC89F" : "#FF5A605E"));
    }
}
