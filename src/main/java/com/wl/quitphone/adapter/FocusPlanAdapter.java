/*
 * Lists focus plans and forwards each user action (add, toggle, delete, open) to one
 * OnPlanActionListener, passing the row's adapter position. An "add new plan" footer is appended
 * the first time a non-empty list arrives.
 */
package com.wl.quitphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wl.quitphone.dao.FocusPlan;
import com.wl.toolbox.quitphone.R;

import app.device.PolicyNavigator;

import java.util.List;

public class FocusPlanAdapter extends BaseQuickAdapter<FocusPlan, BaseViewHolder> {

    private OnPlanActionListener listener;

    public FocusPlanAdapter(OnPlanActionListener listener) {
        super(R.layout.layout_item_focus_plan);
        this.listener = listener;
    }

    private void showAddFooter() {
        // The footer count check keeps repeated setNewData calls from stacking several add
        // footers.
        if (getFooterLayoutCount() <= 0) {
            View footer = View.inflate(PolicyNavigator.getAppContext(), R.layout.layout_item_add_new_focus_plan, null);
            footer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            addFooterView(footer);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusPlan item) {
        TextView tv_plan = helper.getView(R.id.tv_plan);
        // Falls back to the tag when the title is empty, so an untitled plan still shows a label.
        tv_plan.setText(TextUtils.isEmpty(item.getTitle()) ? item.getTag() : item.getTitle());

        ImageView icon_checkbox = helper.getView(R.id.checkbox);
        // The click flips the checkbox view at once but does not change item.isOpen. The listener
        // has to update the plan, or the next bind restores the old state from isOpen.
        icon_checkbox.setOnClickListener(v -> {
            if (listener != null) {
                boolean selected = !icon_checkbox.isSelected();
                icon_checkbox.setSelected(selected);
                listener.onCheckChanged(helper.getAdapterPosition(), selected);
            }
        });
        icon_checkbox.setSelected(item.isOpen());

        ImageView icon_delete = helper.getView(R.id.icon_delete);
        icon_delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(helper.getAdapterPosition());
            }
        });

        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    @Override
    public void setNewData(List<FocusPlan> data) {
        super.setNewData(data);
        // Null or empty data adds no footer.
        if (data != null && !data.isEmpty()) {
            showAddFooter();
        }
    }

    /**
     * Callbacks receive adapter positions read at click time, not at bind time.
     */
    public interface OnPlanActionListener {

        void onAddClick();

        void onCheckChanged(int position, boolean checked);

        void onDeleteClick(int position);

        void onItemClick(int position);

    }
}
