package com.wl.quitphone.backend.builder;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.wl.quitphone.usage.DurationFormatter;
import com.wl.toolbox.quitphone.R;

/**
 * 自定义的 MarkView
 */
public class CustomMarkerView extends MarkerView {
    // MarkerView 中显示的 TextView
    private final TextView contentView;
    // MarkerView 的位移
    private c.i.a.a.h.e_2 offset;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);
    }

    /**
     * Shows the highlighted value as minutes; the long cast drops any fraction before multiplying,
     * so 2.7 becomes 2 minutes, or 120000 ms.
     */
    @Override
    public void a(Entry entry, c.i.a.a.d.d_2 highlight) {
        // 将选中的条目（以分钟为单位）转换为毫秒，并格式化为时长文本
        long duration = (long) entry.c() * 60 * 1000;
        contentView.setText(DurationFormatter.formatChineseDuration(duration));
        super.a(entry, highlight);
    }

    @Override
    public c.i.a.a.h.e_2 getOffset() {
        if (offset == null) {
            // Built only on the first call and then reused, so later size changes are not picked
            // up; a 120×40 view gives (-60, -40).
            offset = new c.i.a.a.h.e_2(-getWidth() / 2, -getHeight());
        }
        return offset;
    }
}
