/*
 * Shows payment methods as rows with an icon, a name and a checkbox. The checkbox is selected only
 * on the row whose position equals selectedPosition.
 */
package com.wl.quitphone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.quitphone.bean.PayMent;
import com.wl.toolbox.quitphone.R;

public class PayModeAdapter extends BaseQuickAdapter<PayMent, BaseViewHolder> {

    /**
     * Defaults to 0, so the first method appears chosen until another is picked.
     */
    private int selectedPosition = 0;


    public PayModeAdapter() {
        super(R.layout.layout_item_pay_mode);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMent item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView tv_pay_name = helper.getView(R.id.tv_pay_name);
        ImageView checkbox = helper.getView(R.id.checkbox);

        // Any name containing the Alipay name gets the Alipay icon. Every other name, whatever it
        // is, gets the other icon.
        icon.setImageResource(item.getPaymentName().contains("支付宝") ? R.drawable.icon_ali_pay : R.drawable.icon_we_pay);
        tv_pay_name.setText(item.getPaymentName());
        checkbox.setSelected(selectedPosition == helper.getAdapterPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
