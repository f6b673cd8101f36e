/*
 * Integer drawable resource IDs held in non-final static fields, so each use reads the value at
 * run time; the private constructor blocks instantiation.
 */
package com.ralsadex.bminvoice;

public final class R$drawable {

    public static int bg_schedule_day_list_tab_layout = 2131230899;

    public static int bg_stopped_label = 2131230904;

    public static int shape_invoice_detail_bg_power = 2131231519;

    public static int shape_invoice_list_year = 2131231520;

    public static int shape_schedule_home_tab_indicator = 2131231525;

    private R$drawable() {
    }
}
