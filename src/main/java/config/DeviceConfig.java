package config;

/**
 * The door camera the video page shows: its id and address, and whether it was added.
 */
public final class DeviceConfig {
    public static String uid;
    public static String address;
    public static boolean added;

    private DeviceConfig() {
    }
}
