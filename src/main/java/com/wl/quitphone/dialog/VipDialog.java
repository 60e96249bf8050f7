/*
 * Full-width bottom sheet showing screen-usage statistics for today, the week, the month or the
 * year, backed by a StatsViewModel scoped to the given fragment. Each tab selection runs the same
 * sequence: highlight the tab, rebuild the bar chart, fill the summary labels, load the period and
 * its app list, then decide whether the upgrade prompt covers the content. The week tab is
 * selected on open. A load-more action pulls further entries from the view model into the same
 * adapter.
 */
package com.wl.quitphone.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ScreenUseStaticBinding;

import com.wl.quitphone.adapter.UsageAdapter;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.backend.builder.BarChartBuilder;
import com.wl.quitphone.backend.model.UsageSummary;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.prefs.AppPrefs;
import com.wl.quitphone.stats.StatsViewModel;
import com.wl.quitphone.usage.CalendarLists;
import com.wl.quitphone.usage.DurationFormatter;
import com.wl.toolbox.quitphone.R;

import app.device.DensityUtil;
import app.device.VipStatus;

import java.util.List;

public class VipDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Created in initViews; null until then, so loadData must not run earlier.
     */
    private UsageAdapter adapter;
    /**
     * It must be set before initViews or any tab method runs, since they all dereference it.
     */
    public StatsViewModel viewModel;
    private ScreenUseStaticBinding binding = ScreenUseStaticBinding.inflate(getLayoutInflater());

    public VipDialog(Fragment fragment) {
        super(fragment.getContext());
        setContentView(binding.getRoot());
        // ViewModelProviders.of(fragment) scopes the instance to the fragment, so dialogs opened
        // from the same fragment get the same StatsViewModel.
        StatsViewModel statsViewModel = ViewModelProviders.of(fragment).get(StatsViewModel.class);
        setViewModel(statsViewModel);

        binding.llAccToday.setOnClickListener(this);
        binding.llAccWeek.setOnClickListener(this);
        binding.llAccMonth.setOnClickListener(this);
        binding.llAccYear.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.layoutVip.btnBecomeMember.setOnClickListener(this);
        binding.layoutVip.btnClose.setOnClickListener(this);

        // When the window exists it is stretched to the screen width and pinned to the bottom.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.getScreenWidth(getContext());
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }

        // initViews must come before selectWeekTab, because loadData needs the adapter that
        // initViews creates.
        initViews();
        selectWeekTab();
    }

    /**
     * Members at vip level 1 never see the prompt and always get the close row. For anyone else,
     * statForce 0 hides the prompt, 1 hides it only when isUsageDaily is true, and 2 or any other
     * value always shows it. The close row is shown exactly when the prompt is not. For example,
     * statForce 1 on the month tab shows the prompt and makes rlClose invisible. INVISIBLE keeps
     * the views' layout space, while GONE at level 1 releases it.
     */
    private void updateVipState(boolean isUsageDaily) {
        int vipLevel = VipStatus.getVipLevel();
        if (vipLevel != 1) {
            int statForce = SettingStore.getConfig().getStatForceCharge();
            if (statForce == 2) {
                binding.layoutVip.getRoot().setVisibility(View.VISIBLE);
                binding.rlClose.setVisibility(View.INVISIBLE);
            } else if (statForce == 1) {
                binding.layoutVip.getRoot().setVisibility(isUsageDaily ? View.INVISIBLE : View.VISIBLE);
                binding.rlClose.setVisibility(isUsageDaily ? View.VISIBLE : View.INVISIBLE);
            } else if (statForce == 0) {
                binding.layoutVip.getRoot().setVisibility(View.INVISIBLE);
                binding.rlClose.setVisibility(View.VISIBLE);
            } else {
                binding.layoutVip.getRoot().setVisibility(View.VISIBLE);
                binding.rlClose.setVisibility(View.INVISIBLE);
            }
            // Consume clicks so they don't reach the views below the prompt
            binding.layoutVip.getRoot().setOnClickListener(view -> {
            });
        } else {
            // Vip level 1: no upgrade prompt
            binding.layoutVip.getRoot().setVisibility(View.GONE);
            // A null listener removes the click-consuming listener that the non-member branch
            // installs, so views under the hidden prompt receive taps again.
            binding.rlClose.setVisibility(View.VISIBLE);
            binding.layoutVip.getRoot().setOnClickListener(null);
        }
    }

    /**
     * Each select method marks exactly one tab text selected and one tag visible, then passes its
     * type code (day 1, week 2, month 3, year 4) to setupChart, bindSummary and loadData, in that
     * order.
     */
    private void selectMonthTab() {
        binding.tvAccToday.setSelected(false);
        binding.tagAccDay.setVisibility(View.INVISIBLE);
        binding.tvAccWeek.setSelected(false);
        binding.tagAccWeek.setVisibility(View.INVISIBLE);
        binding.tvAccMonth.setSelected(true);
        binding.tagAccMonth.setVisibility(View.VISIBLE);
        binding.tvAccYear.setSelected(false);
        binding.tagAccYear.setVisibility(View.INVISIBLE);

        setupChart(3);
        bindSummary(3);
        loadData(3);
        // Only selectWeekTab passes true, so statForce 1 hides the prompt on that tab alone.
        updateVipState(false);
    }

    /**
     * Day tab, type 1; the prompt follows the non-week rule.
     */
    private void selectTodayTab() {
        binding.tvAccToday.setSelected(true);
        binding.tagAccDay.setVisibility(View.VISIBLE);
        binding.tvAccWeek.setSelected(false);
        binding.tagAccWeek.setVisibility(View.INVISIBLE);
        binding.tvAccMonth.setSelected(false);
        binding.tagAccMonth.setVisibility(View.INVISIBLE);
        binding.tvAccYear.setSelected(false);
        binding.tagAccYear.setVisibility(View.INVISIBLE);

        setupChart(1);
        bindSummary(1);
        loadData(1);
        updateVipState(false);
    }

    /**
     * Week tab, type 2, and the only caller passing true, so here statForce 1 hides the prompt.
     */
    private void selectWeekTab() {
        binding.tvAccToday.setSelected(false);
        binding.tagAccDay.setVisibility(View.INVISIBLE);
        binding.tvAccWeek.setSelected(true);
        binding.tagAccWeek.setVisibility(View.VISIBLE);
        binding.tvAccMonth.setSelected(false);
        binding.tagAccMonth.setVisibility(View.INVISIBLE);
        binding.tvAccYear.setSelected(false);
        binding.tagAccYear.setVisibility(View.INVISIBLE);

        setupChart(2);
        bindSummary(2);
        loadData(2);
        updateVipState(true);
    }

    /**
     * Year tab, type 4; the prompt follows the non-week rule.
     */
    private void selectYearTab() {
        binding.tvAccToday.setSelected(false);
        binding.tagAccDay.setVisibility(View.INVISIBLE);
        binding.tvAccWeek.setSelected(false);
        binding.tagAccWeek.setVisibility(View.INVISIBLE);
        binding.tvAccMonth.setSelected(false);
        binding.tagAccMonth.setVisibility(View.INVISIBLE);
        binding.tvAccYear.setSelected(true);
        binding.tagAccYear.setVisibility(View.VISIBLE);

        setupChart(4);
        bindSummary(4);
        loadData(4);
        updateVipState(false);
    }

    /**
     * The load-more text shows while the view model holds more entries than are displayed;
     * otherwise the tip shows. For example, 12 entries in total with 5 shown keeps load-more
     * visible; with 12 shown, the tip replaces it.
     */
    private void updateEmptyState(int size) {
        boolean isFull = viewModel.getUsageList().size() > size;
        binding.tvLoadData.setVisibility(isFull ? View.VISIBLE : View.GONE);
        binding.tvNoDataTip.setVisibility(isFull ? View.GONE : View.VISIBLE);
    }

    /**
     * The load-more click asks getTopUsage for the current adapter item count, replaces the
     * adapter items with the result, updates the load-more/tip visibility for the new size, and
     * scrolls toward the end of the list.
     */
    private void initViews() {
        binding.tvTodayInfo.setText(viewModel.getTodayText());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UsageAdapter(getContext());
        binding.rvList.setAdapter(adapter);
        binding.tvLoadData.setOnClickListener(view -> {
            List<UsageSummary> usageList = viewModel.getTopUsage(adapter.getItemCount());
            updateEmptyState(usageList.size());
            adapter.setItems(usageList);
            binding.rvList.smoothScrollToPosition(usageList.size());
        });
    }

    // type: 1 = day, 2 = week, 3 = month, 4 = year
    private void loadData(int type) {
        // Type 2 and any unknown code both load the week. A null or empty list returns early with
        // only the no-data view shown, leaving the adapter items unchanged.
        if (type == 1) {
            viewModel.loadToday();
        } else if (type == 3) {
            viewModel.loadThisMonth();
        } else if (type == 4) {
            viewModel.loadThisYear();
        } else {
            viewModel.loadThisWeek();
        }
        List<UsageSummary> usageList = viewModel.getTopUsage(0);
        if (usageList == null || usageList.size() == 0) {
            showContent(false);
            return;
        }
        // showContent(true) makes both tvLoadData and tvNoDataTip visible, and updateEmptyState
        // then hides one of them, so it must run after showContent.
        showContent(true);
        updateEmptyState(usageList.size());
        adapter.setTotalUsage(viewModel.getMaxUsage());
        adapter.setItems(usageList);
    }

    /**
     * An unknown type falls back to the week titles. Each array must hold at least four entries,
     * or indexing throws ArrayIndexOutOfBoundsException. The values come from the view model
     * whatever the type.
     */
    private void bindSummary(int type) {
        String[] titles;
        if (type == 1) {
            titles = getContext().getResources().getStringArray(R.array.summary_title_day);
        } else if (type == 2) {
            titles = getContext().getResources().getStringArray(R.array.summary_title_week);
        } else if (type == 3) {
            titles = getContext().getResources().getStringArray(R.array.summary_title_month);
        } else if (type == 4) {
            titles = getContext().getResources().getStringArray(R.array.summary_title_year);
        } else {
            titles = getContext().getResources().getStringArray(R.array.summary_title_week);
        }
        binding.tvAverageLabel.setText(titles[0]);
        binding.tvTotalLabel.setText(titles[1]);
        binding.tvShortestHour.setText(titles[2]);
        binding.tvLongestHour.setText(titles[3]);

        binding.tvHour.setText(viewModel.getAverageText());
        binding.tvTodayTotal.setText(viewModel.getTotalText());
        binding.tvShortestDateVal.setText(viewModel.getLeastUsedName());
        binding.tvShortestHourVal.setText(viewModel.getMinUsageText());
        binding.tvLongestDateVal.setText(viewModel.getMostUsedName());
        binding.tvLongestHourVal.setText(viewModel.getMaxUsageText());
    }

    /**
     * The chart data is cleared before the rebuild. The limit line is 0 for the day. For the week
     * it is the daily goal in whole minutes, truncated to int, but only when the limit mode
     * setting is open, and 0 otherwise. For month, year and unknown codes it is the view model's
     * average minutes.
     */
    private void setupChart(int type) {
        binding.timelineChart.setVisibility(View.VISIBLE);
        binding.timelineChart.setData(null);
        int[] values;
        List<String> labels;
        if (type == 1) {
            values = viewModel.getHourlyUsage();
            labels = CalendarLists.getHoursOfDay(getContext());
        } else if (type == 2) {
            values = viewModel.getWeekUsageBreakdown();
            labels = CalendarLists.getDaysOfWeek(getContext());
        } else if (type == 3) {
            values = viewModel.getTodayUsageBreakdown();
            labels = CalendarLists.getDaysOfMonth(getContext());
        } else if (type == 4) {
            values = viewModel.getMonthUsageBreakdown();
            labels = CalendarLists.getMonthNames();
        } else {
            values = viewModel.getWeekUsageBreakdown();
            labels = CalendarLists.getDaysOfWeek(getContext());
        }
        BarChartBuilder builder = new BarChartBuilder(binding.timelineChart);
        builder.setLabels(labels);
        builder.setAnimated(true);
        builder.setShowValueLabels(true);
        builder.setShowIcon(false);
        builder.setValues(values);
        builder.setLowColor(ContextCompat.getColor(getContext(), R.color.time_less_color));
        builder.setHighColor(ContextCompat.getColor(getContext(), R.color.time_more_color));
        builder.setBaseColor(ContextCompat.getColor(getContext(), R.color.time_line_color));

        if (type == 1) {
            builder.setLimit(0);
        } else if (type == 2) {
            int limit = FocusSettings.isScreenUseLimitModeSettingOpen() ? (int) DurationFormatter.toWholeMinutes(AppPrefs.getDailyGoalValue(getContext())) : 0;
            builder.setLimit(limit);
        } else {
            int average = viewModel.getAverageMinutes();
            builder.setLimit(average);
        }
        builder.build();
    }

    /**
     * With false, only tvNoData is visible. With true, the list, divider, load-more text and tip
     * all become visible, and the caller then hides either the load-more text or the tip.
     */
    private void showContent(boolean show) {
        binding.rvList.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.vDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvLoadData.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvNoDataTip.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvNoData.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Both close buttons only dismiss. Become-member reports whether the vip level is 1, opens
     * VipCenterActivity, then dismisses this dialog.
     */
    @Override
    public void onClick(View view) {
        // Each layout is mapped to the select method that highlights its own tab.
        if (view == binding.llAccToday) {
            selectTodayTab();
        } else if (view == binding.llAccWeek) {
            selectWeekTab();
        } else if (view == binding.llAccMonth) {
            selectMonthTab();
        } else if (view == binding.llAccYear) {
            selectYearTab();
        } else if (view == binding.btnClose) {
            dismiss();
        } else if (view == binding.layoutVip.btnClose) {
            dismiss();
        } else if (view == binding.layoutVip.btnBecomeMember) {
            int vipLevel = VipStatus.getVipLevel();
            UsageEventReporter.reportDataStatsBecomeMemberClick(vipLevel == 1);
            BaseActivity.startActivity(getContext(), VipCenterActivity.class);
            dismiss();
        }
    }

    public StatsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only replaces the field; views already filled keep their content until the next tab
     * selection.
     */
    public void setViewModel(StatsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
