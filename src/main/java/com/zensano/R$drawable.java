/*
 * Holds integer handles for drawable images, one public static field per image name, so view and
 * layout code can refer to an image by a checked name instead of a bare number. The class only
 * stores values and has no behavior.
 */
package com.zensano;

public final class R$drawable {
    /**
     * Treat each value as an opaque identifier and refer to it by field name; nothing in this
     * table links a number to an image beyond the field that holds it.
     */
    public static int confignet_border_radius_black_8 = 2131231165;
    public static int confignet_connect_device = 2131231166;
    public static int confignet_device_card = 2131231167;
    public static int confignet_device_connect_success = 2131231168;
    public static int confignet_device_led_up = 2131231169;
    public static int confignet_device_reset = 2131231170;
    public static int confignet_ic_scan = 2131231171;
    public static int confignet_ic_searching = 2131231172;
    public static int confignet_icon_more = 2131231174;
    public static int confignet_installation_indoor_img_1 = 2131231175;
    public static int confignet_installation_indoor_img_2 = 2131231176;
    public static int confignet_installation_indoor_img_3 = 2131231177;
    public static int confignet_installation_indoor_img_4 = 2131231178;
    public static int confignet_line = 2131231179;
    public static int confignet_qr_bg = 2131231180;
    public static int confignet_qrcode_fail = 2131231181;
    public static int confignet_scan_tip = 2131231182;
    public static int confignet_searching_helper = 2131231183;
    public static int confignet_unable_wifi_power_0 = 2131231184;
    public static int confignet_unable_wifi_power_1 = 2131231185;
    public static int confignet_unable_wifi_power_2 = 2131231186;
    public static int confignet_wifi_power_0 = 2131231187;
    public static int confignet_wifi_power_1 = 2131231188;
    public static int confignet_wifi_power_2 = 2131231189;
    public static int down_icon = 2131231229;
    public static int ic_commission_device = 2131231252;
    public static int ic_commission_failed = 2131231253;
    public static int ic_commission_successful = 2131231254;
    public static int ic_device_name_edit = 2131231260;
    public static int ic_open_location_permission = 2131231296;

    /**
     * The private constructor keeps the class from being instantiated, so every access goes
     * through the static fields.
     */
    private R$drawable() {
    }
}
