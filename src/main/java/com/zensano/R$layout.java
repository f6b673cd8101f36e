/*
 * Integer handles for five layouts; each binding class inflates exactly one of them by its id.
 */
package com.zensano;

public final class R$layout {
    public static int activity_bind_fail = 2131558431;
    public static int activity_bind_success = 2131558433;
    public static int activity_reset_dev = 2131558442;
    public static int fragment_pair_fail = 2131558654;
    public static int fragment_pair_success = 2131558655;

    private R$layout() {
    }
}
