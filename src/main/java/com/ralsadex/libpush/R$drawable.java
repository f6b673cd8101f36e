/*
 * Holds the drawable resource id for the notification icon in a static field.
 */
package com.ralsadex.libpush;

public final class R$drawable {
    public static int notification_icon = 0x7f0802cd;

    private R$drawable() {
    }
}
