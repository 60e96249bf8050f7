// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig, not served). The library's
// scaling to the manifest's design size is started by its own provider, which this build doesn't
// have, so screens keep the device's density and the font-scale setting has nothing to change.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** True: text ignores the system's font size (under the scaling this build doesn't start). */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        return this;
    }
}
