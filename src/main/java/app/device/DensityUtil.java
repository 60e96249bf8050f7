package app.device;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    /**
     * 获取屏幕的密度
     */
    public static float getDensity(Context context) {
        // The display's logical density, the scale of one dp: 2.0 on an xhdpi screen, so dpToPx(16)
        // returns 32.
        float density = context.getResources().getDisplayMetrics().density;
        return density;
    }

    /**
     * 根据手机的分辨率将dp转成为px
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * getDensity(context));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
