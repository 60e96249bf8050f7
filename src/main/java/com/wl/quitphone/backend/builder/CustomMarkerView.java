/*
 * Popup shown over a touched bar. refreshContent turns the entry's minute value into a Chinese
 * duration string in the tvContent text view. getOffset places the popup horizontally centred and
 * fully above the touch point.
 */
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
    private com.github.mikephil.charting.utils.MPPointF offset;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        // 将选中的条目（以分钟为单位）转换为毫秒，并格式化为时长文本
        long duration = (long) entry.getY() * 60 * 1000;
        // The cast applies to getY() before the multiplication, so 12.7 becomes 12 minutes, which
        // is 720000 ms.
        contentView.setText(DurationFormatter.formatChineseDuration(duration));
        super.refreshContent(entry, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // The offset is computed once and cached, so it uses the view's width and height at the
        // first call.
        if (offset == null) {
            offset = new com.github.mikephil.charting.utils.MPPointF(-getWidth() / 2, -getHeight());
        }
        return offset;
    }
}
