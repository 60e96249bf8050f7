/*
 * Binds one app row: the app name built by SpanUtils.colorSpans from a fixed color and the current
 * keyword, the app icon, and the checked state. The keyword lives in this provider and is shared
 * by every row it binds, so MultiTextAdapter.setKeyword changes it and then refreshes the list.
 */
package com.wl.quitphone.adapter.text.provider;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.bean.AppIcon;
import com.wl.quitphone.bean.multi.text.MultiText;
import com.wl.quitphone.bean.multi.text.TextSimple;
import com.wl.toolbox.quitphone.R;

/**
 * Renders one app row. getItemViewType() 1 must match the adapter's value for TextSimple items.
 */
public class TextSimpleProvider extends BaseItemProvider<TextSimple> {
    /**
     * Null until setKeyword is first called, and read again on every bind.
     */
    public String keyword;

    @Override
    public void convert(BaseViewHolder helper, TextSimple item) {
        RoundedImageView ivIcon = helper.getView(R.id.app_icon);
        TextView tvName = helper.getView(R.id.tv_app_name);

        ImageView checkbox = helper.getView(com.bun.miitmdid.R.id.checkbox);
        // Set on each bind, so a recycled row does not carry over another item's selection.
        checkbox.setSelected(item.isChecked());

        tvName.setText(SpanUtils.colorSpans(Color.parseColor("#FF54AF7F"), item.getAppBean().getAppName(), keyword));

        // Glide loads an AppIcon model built from the package name, and a flat color fills the
        // view until the image arrives.
        Glide.with(getContext())
                .load(new AppIcon(item.getAppBean().getPkgName()))
                .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#FFE5E9EC"))))
                .into(ivIcon);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewType() {
        return MultiText.TYPE_NORMAL_NAME;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_normal_name;
    }

}
