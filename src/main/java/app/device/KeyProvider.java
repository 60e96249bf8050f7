package app.device;

public class KeyProvider {

    /**
     * Always returns the same fixed literal. Nothing is read from configuration or storage.
     */
    public static String getKey() {
        return "YOUR_KEY";
    }

}
