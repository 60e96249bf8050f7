/*
 * Bottom-anchored dialog that shows focus statistics one month at a time: a swipeable calendar
 * pager, the month's total focus time, its longest single session, and a membership overlay that
 * can cover the figures. The constructor sets the week titles, then the selected date, then the
 * calendar and pager, and only then attaches the buttons and the initial figures. Each page change
 * reloads the figures for that page's seed month and recomputes the overlay. It also limits paging
 * so the user cannot go back past the first-launch month or forward past the current month. The
 * selectedDate field is shared state, written by both the pager listener and the calendar's
 * date-select listener.
 */
package com.wl.quitphone.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import app.device.DensityUtil;
import app.device.VipStatus;

import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseDialog;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.modules.activity.VipCenterActivity;
import com.wl.quitphone.analytics.ClickGuard;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.FocusStatistics;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.widget.customer.calendar.CustomDayView;
import com.wl.toolbox.quitphone.R;
import app.ui.binding.FocusStaticDialogBinding;

import common.widget.pager.swipe.SwipeDirection;

import java.util.ArrayList;

public class MonthCalendarDialog extends BaseDialog{
    /**
     * Kept because initCalendar, which runs inside the constructor, needs it to build the custom
     * day view and the adapter.
     */
    private Context context;
    private FocusStaticDialogBinding binding;
    /**
     * The month being shown: it is set to today here, then to a page's seed date on each page
     * change, or to a tapped day by the select listener. The statistics queries read its year and
     * month.
     */
    private CalendarDate selectedDate;
    /**
     * Replaced on every page change by the adapter's pager list, which is then indexed by the
     * pager position modulo its size.
     */
    private ArrayList<Calendar> calendars = new ArrayList<Calendar>();
    private int pageIndex;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener selectListener;
    private final String tag = MonthCalendarDialog.class.getSimpleName();
    public MonthCalendarDialog(Context context) {
        super(context);
        this.context = context;
        binding = FocusStaticDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWeekTitles();
        initSelectedDate();
        // initCalendar attaches the adapter to the pager and sets the starting swipe limits, so it
        // must run before the month buttons below drive that pager.
        initCalendar();

        binding.preMonth.setOnClickListener(v -> {
            // Rapid repeat taps are ignored, so one tap moves exactly one month; the pager's
            // page-change listener then refreshes the figures and the limits.
            if (!ClickGuard.isRapidClick()) {
                UsageEventReporter.reportViewOtherMonthClick(VipStatus.getVipLevel() == 1);
                // Steps back one page. If that page is the first-launch month, onPageSelected
                // disables this button.
                binding.monthPager.setCurrentItem(binding.monthPager.getCurrentPosition() - 1);
            }
        });

        binding.nextMonth.setOnClickListener(v -> {
            if (!ClickGuard.isRapidClick()) {
                UsageEventReporter.reportViewOtherMonthClick(VipStatus.getVipLevel() == 1);
                binding.monthPager.setCurrentItem(binding.monthPager.getCurrentPosition() + 1);
            }
        });
        // Width is the screen width minus 18dp.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // For example, 1080px minus 54px at a density of 3 gives a 1026px-wide window.
            params.width = DensityUtil.getScreenWidth(getContext())- DensityUtil.dpToPx(getContext(),18);
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }

        // Posted so it runs after layout, when staticContent has a measured height; read directly
        // in the constructor the height would still be 0. The overlay then covers exactly the
        // statistics area.
        binding.staticContent.post(() -> {
            ViewGroup.LayoutParams vipParams = binding.vipLayout.getRoot().getLayoutParams();
            vipParams.height = binding.staticContent.getHeight();
            binding.vipLayout.getRoot().setLayoutParams(vipParams);
        });
        binding.vipLayout.btnBecomeMember.setOnClickListener(v -> {
            UsageEventReporter.reportMonthlyStatsBecomeMemberClick(VipStatus.getVipLevel() == 1);
            BaseActivity.startActivity(getContext(), VipCenterActivity.class);
            dismiss();
        });

        // An empty click listener makes the overlay clickable, so it takes the taps meant for the
        // content beneath it while it is visible.
        binding.vipLayout.getRoot().setOnClickListener(view -> {});


        // Initial figures and overlay state are for the current year/month, matching the pager's
        // start page.
        CalendarDate now = new CalendarDate();
        long totalTime = FocusStatistics.getMonthTotalTime(now.getYear(), now.getMonth());
        long onceTime = FocusStatistics.getMaxDuration(now.getYear(), now.getMonth());
        // The stored totals are treated as seconds by formatDuration; for example, 5400 is shown
        // as "1h30m".
        binding.tvMonthTotalTime.setText(formatDuration(totalTime));
        binding.tvMonthLongestTime.setText(formatDuration(onceTime));

        // Passes true because the pager starts on the current month, so with a forceCharge of 1
        // the overlay starts hidden.
        updateVipVisibility(true);
    }

    private void initSelectListener() {
        selectListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                setSelectedDate(date);
            }
            @Override
            public void onSelectOtherMonth(int numCheckedCells) {
            }
        };
    }

    private void initPager() {
        binding.monthPager.setAdapter(calendarAdapter);
        // The start page is set before the page-change listener is added, so the first figures
        // come from the constructor and not from onPageSelected.
        binding.monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        binding.monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Alpha is sqrt(1 - |position|): the centred page (0) is opaque, a page halfway
                // off (0.5) is about 0.71, and a page fully off (1) is transparent.
                view.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        binding.monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //翻页时触发
                pageIndex = position;
                // The pager list is fetched again each time, and the large pager position is
                // folded onto it by modulo; with 3 calendars, position 1000 maps to index 1.
                calendars = calendarAdapter.getPagers();
                if (calendars.get(position % calendars.size()) != null) {
                    CalendarDate monthDate = calendars.get(position % calendars.size()).getSeedDate();
                    setSelectedDate(monthDate);
                    long totalTime =FocusStatistics.getMonthTotalTime(selectedDate.getYear(), selectedDate.getMonth());
                    binding.tvMonthTotalTime.setText(formatDuration(totalTime));

                    long onceTime = FocusStatistics.getMaxDuration(selectedDate.getYear(), selectedDate.getMonth());
                    String onceTimeStr = formatDuration(onceTime);
                    binding.tvMonthLongestTime.setText(onceTimeStr);

                    CalendarDate now = new CalendarDate();
                    // The overlay is recomputed from whether this page is today's month, so with a
                    // forceCharge of 1 only other months are locked.
                    updateVipVisibility(now.getYear() == selectedDate.getYear() && now.getMonth() == selectedDate.getMonth());

                    // The title is year, slash, then the month number as an unpadded integer,
                    // built the same way as in initSelectedDate.
                    binding.tvCurMonth.setText(selectedDate.getYear() + "/" + selectedDate.getMonth());

                    // The first-launch value must hold at least two dash-separated integers, or
                    // split/parseInt throws here; the first field is compared with the year, the
                    // second with the month.
                    String currentDateStr = FocusSettings.getFirstLaunchApp();
                    String[] split = currentDateStr.split("-");
                    // Checked in order: at the first-launch month only backward paging is blocked,
                    // at the current month only forward paging is blocked, and anywhere else both
                    // the buttons and swiping are fully open.
                    if (selectedDate.getYear() == Integer.parseInt(split[0]) && selectedDate.getMonth() == Integer.parseInt(split[1])){
                        binding.preMonth.setEnabled(false);
                        binding.monthPager.setAllowedSwipeDirection(SwipeDirection.right);

                        binding.nextMonth.setEnabled(true);
                    }else if (now.getYear() == selectedDate.getYear() && now.getMonth() == selectedDate.getMonth()){
                        binding.nextMonth.setEnabled(false);
                        binding.monthPager.setAllowedSwipeDirection(SwipeDirection.left);

                        binding.preMonth.setEnabled(true);
                    }else{
                        binding.preMonth.setEnabled(true);
                        binding.nextMonth.setEnabled(true);
                        binding.monthPager.setAllowedSwipeDirection(SwipeDirection.all);
                    }
                }
            }
        });
        initSwipeState();
    }

    private void initWeekTitles() {
        // The header follows the same week-start setting that initCalendar passes to the adapter,
        // so the titles line up with the day columns.
        boolean mondayStart = FocusSettings.isStartWeekByMonday();
        if (mondayStart){
            binding.tvWeek0.setText("一");
            binding.tvWeek1.setText("二");
            binding.tvWeek2.setText("三");
            binding.tvWeek3.setText("四");
            binding.tvWeek4.setText("五");
            binding.tvWeek5.setText("六");
            binding.tvWeek6.setText("日");
        }else{
            binding.tvWeek0.setText("日");
            binding.tvWeek1.setText("一");
            binding.tvWeek2.setText("二");
            binding.tvWeek3.setText("三");
            binding.tvWeek4.setText("四");
            binding.tvWeek5.setText("五");
            binding.tvWeek6.setText("六");
        }
    }
    private void initSwipeState() {
        // Starts with forward paging blocked; if the first launch was in the current year/month, both
        // directions are blocked.
        binding.nextMonth.setEnabled(false);
        binding.monthPager.setAllowedSwipeDirection(SwipeDirection.left);
        CalendarDate nowdate = new CalendarDate();
        String[] split = FocusSettings.getFirstLaunchApp().split("-");

        // Parses the first-launch value the same way onPageSelected does, so the same two-field
        // format is required here.
        if (nowdate.getYear() == Integer.parseInt(split[0]) && nowdate.getMonth() == Integer.parseInt(split[1])){
            binding.preMonth.setEnabled(false);
            binding.monthPager.setAllowedSwipeDirection(SwipeDirection.none);
        }
    }
    private void setSelectedDate(CalendarDate date) {
        this.selectedDate = date;
    }

    /**
     * 根据当前月份是否为当前月，控制 VIP 锁定区是否显示
     *
     * @param isCurrentMonth true 表示当前页为「今天所在的月份」
     *
     */
    private void updateVipVisibility(boolean isCurrentMonth) {
        // Members at VIP level 1 never see the overlay, whatever the config says.
        if (VipStatus.getVipLevel() == 1){
            binding.vipLayout.getRoot().setVisibility(View.GONE);
            return;
        }
        // Config values: 0 hides the overlay, 1 locks only months other than the current one, and
        // 2 or any other value always shows it.
        int forceCharge = SettingStore.getConfig().getMonthStatForceCharge();
        if (forceCharge == 0){
            binding.vipLayout.getRoot().setVisibility(View.GONE);
        }else if (forceCharge == 1){
            // 非当前月时显示本功能的锁定区
            binding.vipLayout.getRoot().setVisibility(isCurrentMonth ? View.GONE : View.VISIBLE);
        }else if (forceCharge == 2){
            binding.vipLayout.getRoot().setVisibility(View.VISIBLE);
        }else{
            binding.vipLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The input is in seconds, and leftover seconds are dropped. Below an hour only minutes are
     * shown: 59 gives "0m" and 3599 gives "59m". From an hour up, 7260 gives "2h1m".
     */
    private String formatDuration(long totalTime) {
        if (totalTime < 3600){
            int m = (int)(totalTime / 60);
            return m +"m";
        }else{
            int h= (int) (totalTime / 3600);
            long left_s = totalTime % 3600;
            int m = (int)(left_s / 60);
            return h+"h"+m +"m";
        }
    }

    private void initCalendar() {
        initSelectListener();
        //自定义日历显示的view
        CustomDayView customeDayView = new CustomDayView(context, R.layout.layout_customer_day);
        // The adapter receives selectListener at construction, so initSelectListener must run
        // first or the adapter would get null.
        calendarAdapter = new CalendarViewAdapter(context, selectListener, FocusSettings.isStartWeekByMonday() ? CalendarAttr.WeekArrayType.Monday : CalendarAttr.WeekArrayType.Sunday, customeDayView);
        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(CalendarAttr.CalendarType type) {
            }
        });
        //初始化日历View
        initPager();
    }

    private void initSelectedDate() {
        // Starts from the default CalendarDate, which matches the month the pager opens on and the
        // figures loaded in the constructor.
        selectedDate = new CalendarDate();
        binding.tvCurMonth.setText(selectedDate.getYear() + "/" + selectedDate.getMonth());
    }


}
