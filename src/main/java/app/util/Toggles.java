/*
 * The switch is always on, because isEnabled returns true unconditionally.
 */
package app.util;

public abstract class Toggles {
    public static boolean isEnabled() {
        return true;
    }

}
