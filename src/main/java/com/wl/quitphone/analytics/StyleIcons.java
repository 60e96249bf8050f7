/*
 * Maps a style key from Presets.getStyles to its drawable icon. An unknown key falls back to
 * icon_style_1, the same icon as style-tag-1, and a null key throws NullPointerException because a
 * switch on a String calls hashCode.
 */
package com.wl.quitphone.analytics;

import com.wl.toolbox.quitphone.R;

public class StyleIcons {

    public static int getStyleIcon(String style) {

        int iconId = R.drawable.icon_style_1;
        switch (style) {
            case "style-tag-default":
                iconId = R.drawable.icon_style_default;
                break;
            case "style-tag-1":
                iconId = R.drawable.icon_style_1;
                break;
            case "style-tag-2":
                iconId = R.drawable.icon_style_2;
                break;
            case "style-tag-3":
                iconId = R.drawable.icon_style_3;
                break;
        }
        return iconId;
    }
}
