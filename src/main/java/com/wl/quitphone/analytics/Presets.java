/*
 * Builds the fixed catalogs the app offers: two focus tag lists, background sounds and styles,
 * plus a lookup from sound id to icon. Each getter allocates a fresh list on every call, so a
 * caller can modify its result without affecting later calls. Main tag labels and sound names are
 * resolved from string resources through PolicyNavigator's context at call time, so they follow
 * the locale active then, while customer tags and styles carry only keys and icons. The ids 1000
 * to 1008 that getMusicBells assigns are the values getMusicIconRes switches on.
 */
package com.wl.quitphone.analytics;

import com.wl.quitphone.bean.FocusTag;
import com.wl.quitphone.bean.MusicBell;
import com.wl.quitphone.bean.Style;
import com.wl.toolbox.quitphone.R;

import app.device.PolicyNavigator;

import java.util.ArrayList;
import java.util.List;

public class Presets {

    public static List<FocusTag> getCustomerTags() {

        // Thirty tags in display order, each pairing a fixed key with an icon and no label. These
        // keys differ from the tag_main_ keys even where the icon is shared.
        List<FocusTag> tags = new ArrayList<>();
        tags.add(new FocusTag("tag_customer_exam2", R.drawable.icon_tag_exam_2));
        tags.add(new FocusTag("tag_customer_train", R.drawable.icon_tag_fitness));//健身
        tags.add(new FocusTag("tag_customer_think", R.drawable.icon_tag_think));
        tags.add(new FocusTag("tag_customer_eng_learn", R.drawable.icon_tag_eng_learn));//英文学习
        tags.add(new FocusTag("tag_customer_paint", R.drawable.icon_tag_paint));//绘画
        tags.add(new FocusTag("tag_customer_run", R.drawable.icon_tag_running));//跑步
        tags.add(new FocusTag("tag_customer_homework", R.drawable.icon_tag_homework));//写作业
        tags.add(new FocusTag("tag_customer_math_learn", R.drawable.icon_tag_math_study));
        tags.add(new FocusTag("tag_customer_learn_self", R.drawable.icon_tag_learn_self));//自习
        tags.add(new FocusTag("tag_customer_e1", R.drawable.icon_tag_emoj1));
        tags.add(new FocusTag("tag_customer_e2", R.drawable.icon_tag_emoj2));
        tags.add(new FocusTag("tag_customer_e3", R.drawable.icon_tag_emoj3));
        tags.add(new FocusTag("tag_customer_e4", R.drawable.icon_tag_emoj4));
        tags.add(new FocusTag("tag_customer_e5", R.drawable.icon_tag_emoj5));
        tags.add(new FocusTag("tag_customer_e6", R.drawable.icon_tag_emoj6));
        tags.add(new FocusTag("tag_customer_e7", R.drawable.icon_tag_emoj7));
        tags.add(new FocusTag("tag_customer_e8", R.drawable.icon_tag_emoj8));
        tags.add(new FocusTag("tag_customer_e9", R.drawable.icon_tag_emoj9));
        tags.add(new FocusTag("tag_customer_e10", R.drawable.icon_tag_emoj10));
        tags.add(new FocusTag("tag_customer_e11", R.drawable.icon_tag_emoj11));
        tags.add(new FocusTag("tag_customer_e12", R.drawable.icon_tag_emoj12));
        tags.add(new FocusTag("tag_customer_e13", R.drawable.icon_tag_emoj13));
        tags.add(new FocusTag("tag_customer_e14", R.drawable.icon_tag_emoj14));
        tags.add(new FocusTag("tag_customer_e15", R.drawable.icon_tag_emoj15));
        tags.add(new FocusTag("tag_customer_e16", R.drawable.icon_tag_emoj16));
        tags.add(new FocusTag("tag_customer_e17", R.drawable.icon_tag_emoj17));
        tags.add(new FocusTag("tag_customer_e18", R.drawable.icon_tag_emoj18));
        tags.add(new FocusTag("tag_customer_e19", R.drawable.icon_tag_emoj19));
        tags.add(new FocusTag("tag_customer_e20", R.drawable.icon_tag_emoj20));
        tags.add(new FocusTag("tag_customer_e21", R.drawable.icon_tag_emoj21));
        return tags;
    }

    public static List<FocusTag> getMainTags() {

        List<FocusTag> tags = new ArrayList<>();
        // Index 0 is the add-tag entry, with an empty key and setAdd(true); the value returned by
        // the chained setAdd call is what goes into the list. The eleven entries after it are
        // selectable tags.
        tags.add(new FocusTag("", R.drawable.icon_tag_add, PolicyNavigator.getAppContext().getString(R.string.add_new_tag)).setAdd(true));
        tags.add(new FocusTag("tag_main_default", R.drawable.icon_tag_default, PolicyNavigator.getAppContext().getString(R.string.default_)));
        tags.add(new FocusTag("tag_main_train", R.drawable.icon_tag_fitness, PolicyNavigator.getAppContext().getString(R.string.fitness)));
        tags.add(new FocusTag("tag_main_think", R.drawable.icon_tag_think, PolicyNavigator.getAppContext().getString(R.string.thinking)));
        tags.add(new FocusTag("tag_main_exam2", R.drawable.icon_tag_exam_2, PolicyNavigator.getAppContext().getString(R.string.exam_2)));
        tags.add(new FocusTag("tag_main_yoga", R.drawable.icon_tag_yoga, PolicyNavigator.getAppContext().getString(R.string.yoga)));
        tags.add(new FocusTag("tag_main_eng_learn", R.drawable.icon_tag_eng_learn, PolicyNavigator.getAppContext().getString(R.string.eng_learn)));
        tags.add(new FocusTag("tag_main_paint", R.drawable.icon_tag_paint, PolicyNavigator.getAppContext().getString(R.string.paint)));
        tags.add(new FocusTag("tag_main_run", R.drawable.icon_tag_running, PolicyNavigator.getAppContext().getString(R.string.running)));
        tags.add(new FocusTag("tag_main_homework", R.drawable.icon_tag_homework, PolicyNavigator.getAppContext().getString(R.string.homework)));
        tags.add(new FocusTag("tag_main_math_learn", R.drawable.icon_tag_math_study, PolicyNavigator.getAppContext().getString(R.string.math_study)));
        tags.add(new FocusTag("tag_main_learn_self", R.drawable.icon_tag_learn_self, PolicyNavigator.getAppContext().getString(R.string.learn_self)));


        return tags;
    }

    public static List<MusicBell> getMusicBells() {

        // Nine sounds with ids 1000 to 1008, where 1000 is the mute entry. List order is the
        // display order and is not numeric; for example, thunder (1006) comes third.
        List<MusicBell> musicBells = new ArrayList<>();
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.mute), 1000));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_insect), 1001));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_thunder), 1006));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_wind), 1008));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_bonfire), 1002));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_seawave), 1005));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_cafe), 1003));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_rain), 1004));
        musicBells.add(new MusicBell(PolicyNavigator.getAppContext().getString(R.string.music_tonight), 1007));

        return musicBells;
    }

    public static List<Style> getStyles() {

        // Four styles, and only the default is marked with setFree(true). Their keys are the same
        // strings that StyleIcons.getStyleIcon maps to icons.
        List<Style> styles = new ArrayList<>();
        styles.add(new Style("style-tag-default").setFree(true));
        styles.add(new Style("style-tag-1"));
        styles.add(new Style("style-tag-2"));
        styles.add(new Style("style-tag-3"));
        return styles;
    }

    public static int getMusicIconRes(int musicBell) {

        // Ids with no case, including 1000 (mute) and any unknown value, keep ico_music_0; for
        // example, 1004 gives ico_music_rain.
        int bg = R.drawable.ico_music_0;
        switch (musicBell) {
            case 1001:
                bg = R.drawable.ico_music_insect;
                break;
            case 1002:
                bg = R.drawable.ico_music_bonfire;
                break;
            case 1003:
                bg = R.drawable.ico_music_cafe;
                break;
            case 1004:
                bg = R.drawable.ico_music_rain;
                break;
            case 1005:
                bg = R.drawable.ico_music_seawave;
                break;
            case 1006:
                bg = R.drawable.ico_music_thunder;
                break;
            case 1007:
                bg = R.drawable.ico_music_tonight;
                break;
            case 1008:
                bg = R.drawable.ico_music_wind;
                break;
        }
        return bg;
    }
}
