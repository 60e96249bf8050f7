/*
 * Eager singleton, created when the class loads, holding one int that stays 0 until setAdChannel
 * is called.
 */
package lib.app.device;

/**
 * Ad channel from the server config.
 */
public class AdChannel {
    private static final AdChannel INSTANCE = new AdChannel();
    private int adChannel;

    public static AdChannel getInstance() {
        return INSTANCE;
    }

    public void setAdChannel(int adChannel) {
        this.adChannel = adChannel;
    }
}
