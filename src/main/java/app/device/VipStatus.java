package app.device;

import com.wl.quitphone.base.SettingStore;

public class VipStatus {

    /**
     * Needs the config to be loaded. Audit mode applies only when the flag is exactly 1.
     */
    public static boolean isAuditMode() {
        return SettingStore.getConfig().getAuditMode() == 1;
    }

    public static int getVipLevel() {
        // In audit mode the level is always 1, regardless of the user's stored status.
        if (isAuditMode()) {
            return 1;
        }
        return SettingStore.getUser().getIsVip();
    }

}
