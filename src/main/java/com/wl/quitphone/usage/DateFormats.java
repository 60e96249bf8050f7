/*
 * Holds one shared yyyy-MM-dd formatter with US locale and the default time zone, which
 * UsageStatsReader uses to key usage by day.
 */
package com.wl.quitphone.usage;

import com.wl.toolbox.quitphone.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DateFormats {
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static List<Integer> splashDrawables = Arrays.asList(
            R.drawable.bg_splash_text,
            R.drawable.bg_splash_text,
            R.drawable.bg_splash_text,
            R.drawable.bg_splash_text
    );

    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);

    /**
     * Every call returns the same instance, so callers share its state.
     */
    public static SimpleDateFormat getIsoDateFormat() {
        return isoDateFormat;
    }
}
