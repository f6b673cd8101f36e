/*
 * Holds the single integer ID for the integer resource named animation_duration.
 */
package com.ralsadex.bmloginui;

public final class R$integer {
    private R$integer() {
    }

    public static int animation_duration = 2131427331;
}
