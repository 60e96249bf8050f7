/*
 * Binds a title row by inflating the pinned-title layout and writing the item's title into its
 * tv_title view. The base adapter sends items here when getItemType returns the same value as
 * getItemViewType.
 */
package com.wl.quitphone.adapter.text.provider;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.quitphone.bean.multi.text.MultiText;
import com.wl.quitphone.bean.multi.text.TextPinnedTitle;
import com.wl.toolbox.quitphone.R;

/**
 * Renders the section-title rows of MultiTextAdapter. getItemViewType() 0 must match the value the
 * adapter returns for TextPinnedTitle items.
 */
public class TextPinnedTitleProvider extends BaseItemProvider<TextPinnedTitle> {

    @Override
    public int getItemViewType() {
        return MultiText.TYPE_PINNED_TITLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_pinned_title;
    }

    @Override
    public void convert(BaseViewHolder helper, TextPinnedTitle item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Set on every bind, so a recycled row never keeps an earlier item's title.
        tvTitle.setText(item.getTitle());
    }

}
