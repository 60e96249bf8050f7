package app.device;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wl.quitphone.analytics.ChannelUtils;
import com.wl.quitphone.modules.activity.WebActivity;
import com.wl.toolbox.quitphone.R;

public class PolicyNavigator {

    /**
     * This stays null until setAppContext is called. OaidManager reads it when recording the
     * new-user event.
     */
    private static Context sContext;

    /**
     * True only for a non-empty token that exactly equals the current channel name.
     */
    public static boolean isTokenValid(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return token.equals(ChannelUtils.getChannelName());
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static void setAppContext(Context context) {
        sContext = context;
    }

    /**
     * Each page opens in WebActivity with a localized title and a fixed remote URL.
     */
    public static void openUserAgreement(Activity activity) {
        WebActivity.start(activity, activity.getString(R.string.user_agree_title), "https://web.example/UserProtocol.html");
    }

    public static void openPrivacyPolicy(Activity activity) {
        WebActivity.start(activity, activity.getString(R.string.user_privacy_title), "https://web.example/yinsi.html");
    }

    public static void openServiceAgreement(Activity activity) {
        WebActivity.start(activity, activity.getString(R.string.service_protocal), "https://web.example/fuwuxieyi.html");
    }

}
