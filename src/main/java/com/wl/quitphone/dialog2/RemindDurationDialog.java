/*
 * Offers a non-cyclic wheel of reminder intervals from 5 to 60 minutes in steps of 5, twelve items
 * in all, and preselects the minutes passed in the arguments. selectedIndex follows the wheel and
 * valueByIndex maps it back to minutes. When the fragment is destroyed, postResult sends that
 * value in a ProgressEvent on EventBus, so closing the sheet by the back button or any other way
 * commits the choice.
 */
package com.wl.quitphone.dialog2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.RemindMeBinding;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import com.wl.quitphone.base.BaseBottomSheetFragment;
import com.wl.quitphone.event.ProgressEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提醒时间间隔设置
 */
public class RemindDurationDialog extends BaseBottomSheetFragment<RemindMeBinding> implements View.OnClickListener {

    /**
     * Maps index → minutes, e.g. index 0 → 5, index 2 → 15, index 11 → 60.
     */
    private SparseArray<Integer> valueByIndex = new SparseArray<>();
    private int selectedIndex = -1;
    private int remindMinutes;// 提醒时间间隔(分钟)

    @Override
    protected float getHeightRatio() {
        return 0.85f;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupWheel() {
        if (getArguments() != null) {
            // Without the key the interval is 15 minutes, which is index 2; with no arguments the
            // field stays 0 and matches no item.
            remindMinutes = getArguments().getInt("extra_remind_minutes", 15);
        }
        binding.wheelView.setCyclic(false);
        List<String> options = new ArrayList<>();
        int defaultIndex = -1;
        int index = 0;
        for (int i = 5; i <= 60; i += 5) {
            if (i == remindMinutes) {
                defaultIndex = index;
            }
            valueByIndex.put(index, i);
            options.add(i + "分钟");
            index++;
        }
        binding.wheelView.setAdapter(new ArrayWheelAdapter<>(options));
        binding.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
        binding.wheelView.setItemsVisibleCount(5);
        binding.wheelView.setLineSpacingMultiplier(3);
        binding.wheelView.setTextSize(18);
        binding.wheelView.setDividerColor(Color.TRANSPARENT);
        // A value that is not a multiple of 5 between 5 and 60, such as 0 or 7, leaves
        // defaultIndex at -1, so the wheel falls back to the first item, 5 minutes.
        defaultIndex = Math.max(0, defaultIndex);
        selectedIndex = defaultIndex;
        binding.wheelView.setCurrentItem(defaultIndex);
        // Stops the parent from intercepting touches while a finger is on the wheel, so scrolling
        // moves the wheel and not the sheet; returning false keeps the wheel's own handling.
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

    public static void showDialog(ProgressEvent event, FragmentManager fragmentManager) {
        RemindDurationDialog fragment = new RemindDurationDialog();
        Bundle bundle = new Bundle();
        // The event's count is read as the current interval in minutes.
        bundle.putInt("extra_remind_minutes", event.getCount());
        fragment.setArguments(bundle);
        fragment.showDialog(fragmentManager);
    }

    private void postResult() {
        EventBus.getDefault().post(new ProgressEvent(valueByIndex.get(selectedIndex)));
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(this);
        setupWheel();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.back) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        postResult();
    }

    @Override
    protected RemindMeBinding createBinding() {
        return RemindMeBinding.inflate(getLayoutInflater());
    }
}
