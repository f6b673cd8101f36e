/*
 * Holds the integer IDs of mipmap images, which code loads with setImageResource or
 * ContextCompat.getDrawable. Every value shares the 0x7f0f prefix and rises in name order.
 */
package com.alvirio;

public final class R$mipmap {
    public static int comm_icon_arrow_right = 0x7f0f0014;

    public static int comm_icon_red_point = 0x7f0f0015;

    public static int comm_icon_user_info_black = 0x7f0f0016;

    public static int comm_iot_dialog_bg = 0x7f0f0017;

    public static int comm_iot_dialog_loading_icon = 0x7f0f0018;

    public static int customer_service = 0x7f0f0019;

    public static int ic_address_more = 0x7f0f001a;

    public static int ic_comm_back = 0x7f0f001c;

    public static int ic_more = 0x7f0f001e;

    public static int ic_more_address = 0x7f0f001f;

    public static int icon_location = 0x7f0f0021;

    public static int iot_home_add_device = 0x7f0f0025;

    public static int title_back_black = 0x7f0f002a;

    public static int title_close_black = 0x7f0f002b;

    /**
     * The private constructor keeps other classes from creating an instance; only the static
     * fields are for use.
     */
    private R$mipmap() {
    }
}
