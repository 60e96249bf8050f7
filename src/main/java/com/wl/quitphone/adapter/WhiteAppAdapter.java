/*
 * Shows allowed apps as icon-and-name cells, optionally followed by an add tile, and routes clicks
 * to OnWhiteAppActionListener by cell type and edit mode. setNewData appends the add tile while
 * the list is below maxCount. setEditMode toggles the delete badges and turns cell clicks into
 * deletes.
 */
package com.wl.quitphone.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wl.quitphone.bean.AppIcon;
import com.wl.quitphone.bean.WhiteApp;
import com.wl.quitphone.analytics.SystemUtils;
import com.wl.toolbox.quitphone.R;

import app.device.PolicyNavigator;

import java.util.List;

public class WhiteAppAdapter extends BaseQuickAdapter<WhiteApp, BaseViewHolder> {

    private WhiteAppAdapter.OnWhiteAppActionListener listener;
    private boolean showAddButton;

    private boolean editMode;

    /**
     * Defaults to 5 unless the three-argument constructor supplies another limit.
     */
    private int maxCount = 5;

    public WhiteAppAdapter(WhiteAppAdapter.OnWhiteAppActionListener listener, boolean showAddButton) {
        super(R.layout.layout_item_white_app);
        this.listener = listener;
        this.showAddButton = showAddButton;
    }

    @Override
    protected void convert(BaseViewHolder helper, WhiteApp item) {
        RoundedImageView icon = helper.getView(R.id.icon);
        TextView tv_app_name = helper.getView(R.id.tv_app_name);
        ImageView ico_delete = helper.getView(R.id.ico_delete);

        tv_app_name.setText(item.getAppName());

        // The add tile uses a fixed drawable. Real apps load their icon through Glide from the
        // package name, with a flat colour shown until it arrives.
        if (item.isAddMode()) {
            icon.setImageResource(R.drawable.icon_add_1);
        } else {
            Glide.with(PolicyNavigator.getAppContext())
                    .load(new AppIcon(item.getPkgName()))
                    .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#FFE5E9EC"))))
                    .into(icon);
        }

        ico_delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(helper.getAdapterPosition());
            }
        });
        // INVISIBLE keeps the badge's space so cells stay aligned. The badge shows only in edit
        // mode, and only for a real app whose package name is present and differs from
        // SystemUtils.getDialerPackageName.
        ico_delete.setVisibility((item.getPkgName() == null
                || item.getPkgName().equals(SystemUtils.getDialerPackageName())
                || item.isAddMode()) || !editMode ? View.INVISIBLE : View.VISIBLE);

        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The add tile always calls onAddClick. In edit mode, tapping a real app reports a
                // delete, the same as its badge.
                if (item.isAddMode()) {
                    listener.onAddClick();
                } else {
                    if (editMode) {
                        listener.onDeleteClick(helper.getAdapterPosition());
                    } else {
                        listener.onItemClick(helper.getAdapterPosition());
                    }
                }
            }
        });
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isShowAddButton() {
        return showAddButton;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public interface OnWhiteAppActionListener {

        void onAddClick();

        void onDeleteClick(int position);

        void onItemClick(int position);
    }

    public WhiteAppAdapter(WhiteAppAdapter.OnWhiteAppActionListener listener, boolean showAddButton, int maxCount) {
        super(R.layout.layout_item_white_app);
        this.listener = listener;
        this.showAddButton = showAddButton;
        this.maxCount = maxCount;
    }

    @Override
    public void setNewData(List<WhiteApp> data) {
        // The tile is added to the caller's own list, so it counts in the positions passed to
        // callbacks. With maxCount 5 and 3 apps, the list becomes 4 entries with the tile last; 5
        // apps get no tile.
        if (data != null && data.size() < maxCount && showAddButton) {
            WhiteApp whiteApp = new WhiteApp();
            whiteApp.setAddMode(true);
            whiteApp.setAppName("添加");
            data.add(whiteApp);
        }
        super.setNewData(data);
    }
}
