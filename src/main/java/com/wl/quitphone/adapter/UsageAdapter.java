/*
 * Lists per-app usage summaries. Each row shows the app's label, icon, formatted usage time and a
 * progress bar for its share of the total. The adapter holds both the items and the total, and
 * view holders read the total through their adapter reference, so it must be set before rows bind.
 */
package com.wl.quitphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AppUsageStatsItemBinding;

import com.wl.quitphone.usage.AppHelper;
import com.wl.quitphone.usage.DurationFormatter;
import com.wl.quitphone.backend.model.UsageSummary;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.UsageViewHolder> {

    private final Context context;

    private List<UsageSummary> items;
    private long totalUsage;

    public UsageAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<UsageSummary> items) {
        this.items = items;
        // setTotalUsage triggers no refresh, so call it before setItems for the bars to use the
        // new total.
        super.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(UsageViewHolder viewHolder, int position) {
        viewHolder.bindData(context, items.get(position));
    }

    @NotNull
    @Override
    public UsageViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        return new UsageViewHolder(this, AppUsageStatsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void setTotalUsage(long totalUsage) {
        this.totalUsage = totalUsage;
    }

    @Override
    public int getItemCount() {
        // Before setItems is called, or after it is given null, the list shows no rows.
        return this.items == null ? 0 : this.items.size();
    }

    public static class UsageViewHolder extends RecyclerView.ViewHolder {

        private final UsageAdapter adapter;

        private final AppUsageStatsItemBinding binding;

        public UsageViewHolder(UsageAdapter adapter, AppUsageStatsItemBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
        }

        public void bindData(Context context, UsageSummary model) {

            this.binding.usageLabel.setText(DurationFormatter.formatChineseMinutes(model.getTotalUsage()));
            this.binding.nameLabel.setText(AppHelper.getAppLabel(context, model.getPackageName()));
            this.binding.iconView.setImageDrawable(AppHelper.getAppIcon(context, model.getPackageName()));

            // The percentage uses integer long arithmetic, so 900000 of 3600000 gives 25. The
            // total must be non-zero, or the division throws.
            int progress = (int) (model.getTotalUsage() * 100L / adapter.totalUsage);
            // Anything below 1 percent is raised to 1, so every app shows a sliver. For example,
            // 30000 of 3600000 gives 0 and is shown as 1.
            binding.usageProgress.setProgress(progress <= 0 ? 1 : progress);

        }
    }
}
