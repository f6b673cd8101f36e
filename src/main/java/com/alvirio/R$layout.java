/*
 * Lists the integer IDs of five layout resources, passed to setContentView or
 * LayoutInflater.inflate to build the view tree each one describes.
 */
package com.alvirio;

public final class R$layout {
    public static int comm_activity_base_single_page = 0x7f0d0069;

    public static int comm_toolbar = 0x7f0d006f;

    public static int comm_view_item_base = 0x7f0d0070;

    public static int comm_view_item_base_small_title = 0x7f0d0071;

    public static int toolbar_in_layout = 0x7f0d01c8;

    private R$layout() {
    }
}
