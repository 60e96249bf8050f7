package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceWriter {
    private static SharedPreferences preferences;

    public static void saveInt(Context context, String key, int value) {
        // The "config" preferences are fetched once, so later calls ignore their context argument.
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putInt(key, value).apply();
    }
}
