/*
 * Shows a bottom sheet with a non-cyclic wheel of counts from 0 to 15 for how many early finishes
 * are allowed, and preselects the count passed in the arguments. The wheel's listener keeps
 * selectedIndex current, and valueByIndex turns that index back into a count. No button saves the
 * choice: when the fragment is destroyed, by the back button or any other dismissal, saveSelection
 * writes the count to FocusSettings and reports whether it lies above or below 3.
 */
package com.wl.quitphone.dialog2;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.EarlyFinishBinding;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.UsageEventReporter;
import com.wl.quitphone.base.BaseBottomSheetFragment;
import com.wl.quitphone.event.DurationEvent;

import app.device.VipStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 提前终止次数设置
 */
public class EarlyFinishDialog extends BaseBottomSheetFragment<EarlyFinishBinding> implements View.OnClickListener {

    private int earlyFinishCount;// 提前终止次数
    /**
     * Filled by setupWheel with index → count; because counts start at 0, each index maps to the
     * same number, e.g. index 4 → 4.
     */
    private SparseArray<Integer> valueByIndex = new SparseArray<>();
    private int selectedIndex;// WheelView选中下标

    @Override
    protected float getHeightRatio() {
        return 0.85f;
    }

    private void setupWheel() {
        if (getArguments() != null) {
            // If the key is absent the count is 3; if there are no arguments at all, the field
            // keeps 0, which selects index 0.
            earlyFinishCount = getArguments().getInt("extra_early_finish_count", 3);
        }
        binding.wheelView.setCyclic(false);
        List<String> options = new ArrayList<>();
        int defaultIndex = -1;
        int index = 0;
        for (int value = 0; value <= 15; value++) {
            if (value == earlyFinishCount) {
                defaultIndex = index;
            }
            valueByIndex.put(index, value);
            options.add(String.valueOf(value));
            index++;
        }
        binding.wheelView.setAdapter(new ArrayWheelAdapter<>(options));
        binding.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
        binding.wheelView.setItemsVisibleCount(3);
        binding.wheelView.setLineSpacingMultiplier(3);
        binding.wheelView.setTextSize(18);
        binding.wheelView.setDividerColor(Color.TRANSPARENT);
        // A count outside 0 to 15 never matches in the loop, so defaultIndex stays -1 and is
        // clamped here to the first item, 0.
        defaultIndex = Math.max(0, defaultIndex);
        selectedIndex = defaultIndex;
        binding.wheelView.setCurrentItem(defaultIndex);
        // While a finger is down, the parent is asked not to intercept touches, so a drag scrolls
        // the wheel instead of the sheet; returning false lets the wheel still handle the event.
        binding.wheelView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    public static void showDialog(DurationEvent event, FragmentManager fm) {
        EarlyFinishDialog bottomSheetFragment = new EarlyFinishDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_early_finish_count", event.getValue());
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.showDialog(fm);
    }

    private void saveSelection() {
        // 转换成实际设置的值
        int earlyFinishCount = valueByIndex.get(selectedIndex);
        FocusSettings.setEarlyFinishCount(earlyFinishCount);
        // The count is compared with a fixed 3, not with the previous value: choosing 5 reports an
        // increase, 2 reports a decrease, and exactly 3 reports nothing. The flag passed is true
        // only for VIP level 1.
        if (earlyFinishCount > 3) {
            UsageEventReporter.reportEarlyEndCountIncreased(VipStatus.getVipLevel() == 1);
        } else if (earlyFinishCount < 3) {
            UsageEventReporter.reportEarlyEndCountDecreased(VipStatus.getVipLevel() == 1);
        }
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(this);
        setupWheel();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.back) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because saving happens here, closing the sheet in any way commits the wheel's current
        // position.
        saveSelection();
    }

    @Override
    protected EarlyFinishBinding createBinding() {
        return EarlyFinishBinding.inflate(getLayoutInflater());
    }
}
