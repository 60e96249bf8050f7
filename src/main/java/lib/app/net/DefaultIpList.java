/*
 * Public and mutable, so the array can be replaced at run time.
 */
package lib.app.net;

/**
 * Fallback addresses for the works-api host when the config names none. The code holds no
 * address, so the list is empty.
 */
public class DefaultIpList {
    public static String[] ips = new String[0];
}
