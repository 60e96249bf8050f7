/*
 * Inflates the screen-use statistics dialog layout and binds its period selectors, chart, list,
 * summary labels and nested VIP section under a FrameLayout root. The inflate overloads create the
 * tree and delegate to bind. bind checks 35 ids in a fixed order, and for layout_vip it hands the
 * found view to VipLayoutBinding.bind to build a nested binding. Any missing id aborts with a
 * NullPointerException naming it. Only bind builds instances, so every view it looks up must exist
 * in the layout, including those the constructor does not keep.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.wl.toolbox.quitphone.R;

public final class ScreenUseStaticBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, unlike the LinearLayout roots of the sibling bindings, and
   * bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  /**
   * A nested binding, not a plain view: it is built by VipLayoutBinding.bind from the view found
   * under R.id.layout_vip.
   */
  @NonNull
  public final VipLayoutBinding layoutVip;

  @NonNull
  public final LinearLayout llAccMonth;

  @NonNull
  public final LinearLayout llAccToday;

  @NonNull
  public final LinearLayout llAccWeek;

  @NonNull
  public final LinearLayout llAccYear;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The tag views are held as plain View, so any View subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final View tagAccDay;

  @NonNull
  public final View tagAccMonth;

  @NonNull
  public final View tagAccWeek;

  @NonNull
  public final View tagAccYear;

  /**
   * A BarChart from the MPAndroidChart library. The layout must declare that class under the
   * timelineChart id.
   */
  @NonNull
  public final BarChart timelineChart;

  @NonNull
  public final TextView tvAccMonth;

  @NonNull
  public final TextView tvAccToday;

  @NonNull
  public final TextView tvAccWeek;

  @NonNull
  public final TextView tvAccYear;

  @NonNull
  public final TextView tvAverageLabel;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLoadData;

  @NonNull
  public final TextView tvLongestDateVal;

  @NonNull
  public final TextView tvLongestHour;

  @NonNull
  public final TextView tvLongestHourVal;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataTip;

  @NonNull
  public final TextView tvShortestDateVal;

  @NonNull
  public final TextView tvShortestHour;

  @NonNull
  public final TextView tvShortestHourVal;

  @NonNull
  public final TextView tvTodayInfo;

  @NonNull
  public final TextView tvTodayTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final View vDivider;

  /**
   * Called only from bind. Some lookups passed here, such as chartContainer, llStaticContent and
   * vBottom, gain no field, but their presence is still required for bind to reach this call.
   */
  private ScreenUseStaticBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull FrameLayout chartContainer, @NonNull VipLayoutBinding layoutVip,
      @NonNull LinearLayout llAccMonth, @NonNull LinearLayout llAccToday,
      @NonNull LinearLayout llAccWeek, @NonNull LinearLayout llAccYear,
      @NonNull LinearLayout llStaticContent, @NonNull RelativeLayout rlClose,
      @NonNull RecyclerView rvList, @NonNull View tagAccDay, @NonNull View tagAccMonth,
      @NonNull View tagAccWeek, @NonNull View tagAccYear, @NonNull BarChart timelineChart,
      @NonNull TextView tvAccMonth, @NonNull TextView tvAccToday, @NonNull TextView tvAccWeek,
      @NonNull TextView tvAccYear, @NonNull TextView tvAverageLabel, @NonNull TextView tvHour,
      @NonNull TextView tvLoadData, @NonNull TextView tvLongestDateVal,
      @NonNull TextView tvLongestHour, @NonNull TextView tvLongestHourVal,
      @NonNull TextView tvNoData, @NonNull TextView tvNoDataTip,
      @NonNull TextView tvShortestDateVal, @NonNull TextView tvShortestHour,
      @NonNull TextView tvShortestHourVal, @NonNull TextView tvTodayInfo,
      @NonNull TextView tvTodayTotal, @NonNull TextView tvTotalLabel, @NonNull View vBottom,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutVip = layoutVip;
    this.llAccMonth = llAccMonth;
    this.llAccToday = llAccToday;
    this.llAccWeek = llAccWeek;
    this.llAccYear = llAccYear;
    this.rlClose = rlClose;
    this.rvList = rvList;
    this.tagAccDay = tagAccDay;
    this.tagAccMonth = tagAccMonth;
    this.tagAccWeek = tagAccWeek;
    this.tagAccYear = tagAccYear;
    this.timelineChart = timelineChart;
    this.tvAccMonth = tvAccMonth;
    this.tvAccToday = tvAccToday;
    this.tvAccWeek = tvAccWeek;
    this.tvAccYear = tvAccYear;
    this.tvAverageLabel = tvAverageLabel;
    this.tvHour = tvHour;
    this.tvLoadData = tvLoadData;
    this.tvLongestDateVal = tvLongestDateVal;
    this.tvLongestHour = tvLongestHour;
    this.tvLongestHourVal = tvLongestHourVal;
    this.tvNoData = tvNoData;
    this.tvNoDataTip = tvNoDataTip;
    this.tvShortestDateVal = tvShortestDateVal;
    this.tvShortestHour = tvShortestHour;
    this.tvShortestHourVal = tvShortestHourVal;
    this.tvTodayInfo = tvTodayInfo;
    this.tvTodayTotal = tvTodayTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenUseStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenUseStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, and the addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_screen_use_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenUseStaticBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks here with id still naming the failed view. The code after the block
    // turns that into the error message.
    missingId: {
      // The first check. If btn_close is missing, nothing else is looked up and the message ends
      // "id/btn_close".
      id = R.id.btn_close;
      LinearLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // chart_container must exist even though only timelineChart is kept as a field.
      id = R.id.chart_container;
      FrameLayout chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      // Looked up as a plain View first, so a missing include is reported with this id, before the
      // nested binding runs.
      id = R.id.layout_vip;
      View layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }
      // Runs before the later lookups. Any exception from VipLayoutBinding.bind passes straight
      // out, because nothing here catches it.
      VipLayoutBinding binding_layoutVip = VipLayoutBinding.bind(layoutVip);

      id = R.id.ll_acc_month;
      LinearLayout llAccMonth = rootView.findViewById(id);
      if (llAccMonth == null) {
        break missingId;
      }

      id = R.id.ll_acc_today;
      LinearLayout llAccToday = rootView.findViewById(id);
      if (llAccToday == null) {
        break missingId;
      }

      id = R.id.ll_acc_week;
      LinearLayout llAccWeek = rootView.findViewById(id);
      if (llAccWeek == null) {
        break missingId;
      }

      id = R.id.ll_acc_year;
      LinearLayout llAccYear = rootView.findViewById(id);
      if (llAccYear == null) {
        break missingId;
      }

      // Another view whose absence fails bind, even though the constructor does not store it.
      id = R.id.ll_static_content;
      LinearLayout llStaticContent = rootView.findViewById(id);
      if (llStaticContent == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The four tag views are checked in day, month, week, year order. A layout missing
      // tag_acc_week and tag_acc_year reports only tag_acc_week.
      id = R.id.tag_acc_day;
      View tagAccDay = rootView.findViewById(id);
      if (tagAccDay == null) {
        break missingId;
      }

      id = R.id.tag_acc_month;
      View tagAccMonth = rootView.findViewById(id);
      if (tagAccMonth == null) {
        break missingId;
      }

      id = R.id.tag_acc_week;
      View tagAccWeek = rootView.findViewById(id);
      if (tagAccWeek == null) {
        break missingId;
      }

      id = R.id.tag_acc_year;
      View tagAccYear = rootView.findViewById(id);
      if (tagAccYear == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camelCase, so it must match the layout's android:id
      // exactly as written.
      id = R.id.timelineChart;
      BarChart timelineChart = rootView.findViewById(id);
      if (timelineChart == null) {
        break missingId;
      }

      id = R.id.tv_acc_month;
      TextView tvAccMonth = rootView.findViewById(id);
      if (tvAccMonth == null) {
        break missingId;
      }

      id = R.id.tv_acc_today;
      TextView tvAccToday = rootView.findViewById(id);
      if (tvAccToday == null) {
        break missingId;
      }

      id = R.id.tv_acc_week;
      TextView tvAccWeek = rootView.findViewById(id);
      if (tvAccWeek == null) {
        break missingId;
      }

      id = R.id.tv_acc_year;
      TextView tvAccYear = rootView.findViewById(id);
      if (tvAccYear == null) {
        break missingId;
      }

      id = R.id.tv_average_label;
      TextView tvAverageLabel = rootView.findViewById(id);
      if (tvAverageLabel == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      // The label lookups below follow the declared field order. Renaming one in the layout
      // without renaming it here only fails at run time, when bind runs.
      id = R.id.tv_load_data;
      TextView tvLoadData = rootView.findViewById(id);
      if (tvLoadData == null) {
        break missingId;
      }

      id = R.id.tv_longest_date_val;
      TextView tvLongestDateVal = rootView.findViewById(id);
      if (tvLongestDateVal == null) {
        break missingId;
      }

      id = R.id.tv_longest_hour;
      TextView tvLongestHour = rootView.findViewById(id);
      if (tvLongestHour == null) {
        break missingId;
      }

      id = R.id.tv_longest_hour_val;
      TextView tvLongestHourVal = rootView.findViewById(id);
      if (tvLongestHourVal == null) {
        break missingId;
      }

      // tv_no_data and tv_no_data_tip are both required, so the no-data state is built from views
      // that always exist in the tree.
      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data_tip;
      TextView tvNoDataTip = rootView.findViewById(id);
      if (tvNoDataTip == null) {
        break missingId;
      }

      id = R.id.tv_shortest_date_val;
      TextView tvShortestDateVal = rootView.findViewById(id);
      if (tvShortestDateVal == null) {
        break missingId;
      }

      id = R.id.tv_shortest_hour;
      TextView tvShortestHour = rootView.findViewById(id);
      if (tvShortestHour == null) {
        break missingId;
      }

      id = R.id.tv_shortest_hour_val;
      TextView tvShortestHourVal = rootView.findViewById(id);
      if (tvShortestHourVal == null) {
        break missingId;
      }

      id = R.id.tv_today_info;
      TextView tvTodayInfo = rootView.findViewById(id);
      if (tvTodayInfo == null) {
        break missingId;
      }

      id = R.id.tv_today_total;
      TextView tvTodayTotal = rootView.findViewById(id);
      if (tvTodayTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = rootView.findViewById(id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // v_bottom is required but not kept. Removing it from the layout makes bind throw with
      // "id/v_bottom".
      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      // The last check. If it passes, every id above has been found.
      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the bound
      // root is not a FrameLayout.
      return new ScreenUseStaticBinding((FrameLayout) rootView, btnClose, chartContainer,
          binding_layoutVip, llAccMonth, llAccToday, llAccWeek, llAccYear, llStaticContent, rlClose,
          rvList, tagAccDay, tagAccMonth, tagAccWeek, tagAccYear, timelineChart, tvAccMonth,
          tvAccToday, tvAccWeek, tvAccYear, tvAverageLabel, tvHour, tvLoadData, tvLongestDateVal,
          tvLongestHour, tvLongestHourVal, tvNoData, tvNoDataTip, tvShortestDateVal, tvShortestHour,
          tvShortestHourVal, tvTodayInfo, tvTodayTotal, tvTotalLabel, vBottom, vDivider);
    }
    // getResourceName turns the failing id into "package:id/entry" text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so a caller never gets a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
