/*
 * Renders purchase packages in a row with the selected package highlighted. Its container is
 * selected, its name and description use the alternate colours, and its cell is widened. Each
 * selection change rebinds all rows so the previous cell shrinks back.
 */
package com.wl.quitphone.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.quitphone.bean.Recharge;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;

public class RechargeAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    /**
     * Left unset, so Java's default of 0 makes the first package selected at first.
     */
    private int selectedPosition;

    public RechargeAdapter() {
        super(R.layout.layout_item_vip_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge item) {
        RelativeLayout root = helper.getView(R.id.root);
        LinearLayout container = helper.getView(R.id.container);
        container.setSelected(selectedPosition == helper.getAdapterPosition());

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setTextColor(Color.parseColor(selectedPosition == helper.getAdapterPosition() ? "#FF272A29" : "#FF6C7B76"));
        tv_name.setText(item.getName());

        TextView tv_price = helper.getView(R.id.tv_price);
        // The cost becomes text by concatenation. scaleSpans receives the symbol-plus-price
        // string, the price alone and the 1.275 factor.
        String price = item.getCost() + "";
        tv_price.setText(SpanUtils.scaleSpans(1.275f, item.getSymbol() + price, price));

        TextView tv_desc = helper.getView(R.id.tv_desc);
        tv_desc.setTextColor(Color.parseColor(selectedPosition == helper.getAdapterPosition() ? "#FF4D6B5B" : "#FF819286"));
        tv_desc.setText(item.getRemark());

        TextView tv_tag = helper.getView(R.id.tv_tag);
        tv_tag.setText(item.getImageSrc());
        // GONE rather than INVISIBLE, so a package without tag text leaves no space for the tag.
        tv_tag.setVisibility(TextUtils.isEmpty(item.getImageSrc()) ? View.GONE : View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Width is a share of screen width, cast down to int. On a 1080 px screen the selected
        // cell is 378 px and the others are 324 px.
        layoutParams.width = (int) ((selectedPosition == helper.getAdapterPosition() ? DensityUtil.getScreenWidth(getContext()) * 0.35f : DensityUtil.getScreenWidth(getContext()) * 0.30f));
        root.setLayoutParams(layoutParams);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
