// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig, not served). The library's
// scaling to the manifest's design size is started by its own provider, which this build doesn't
// have, so screens keep the device's density; the font-scale setting is kept.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** True: text ignores the system's font size. */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }
}
