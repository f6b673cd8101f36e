/*
 * Integer view IDs that the binding classes pass to ViewBindings.findChildViewById. The static
 * fields are not final, so each use reads the current value instead of a constant copied in at
 * compile time. The private constructor keeps the class from being instantiated.
 */
package com.ralsadex.bminvoice;

public final class R$id {

    public static int day = 2131362113;

    public static int detail_bg = 2131362127;

    public static int divider = 2131362155;

    public static int fl_picker = 2131362245;

    public static int groupYear = 2131362279;

    public static int hour = 2131362300;

    public static int layout_app_bar = 2131362538;

    /**
     * The views found under layout_balance_power and layout_simple_power are not stored directly;
     * the detail binding wraps each one in a nested binding.
     */
    public static int layout_balance_power = 2131362540;

    public static int layout_simple_power = 2131362566;

    public static int min = 2131362695;

    public static int month = 2131362701;

    public static int recycler_view = 2131362831;

    /**
     * rvInvoiceList and recycler_view are separate IDs: the fragment list binding looks up the
     * first and the detail binding the second.
     */
    public static int rvInvoiceList = 2131362890;

    public static int second = 2131362954;

    /**
     * tabLayout and tab_layout are distinct IDs: the list screen binding looks up tabLayout and
     * the detail binding looks up tab_layout, so mixing them up makes bind throw for the one it
     * cannot find.
     */
    public static int tabLayout = 2131363046;

    public static int tabText = 2131363048;

    public static int tab_layout = 2131363050;

    public static int timepicker = 2131363128;

    public static int tvBillingAmount = 2131363160;

    public static int tvBillingPeriod = 2131363161;

    public static int tvEmpty = 2131363171;

    public static int tvYearText = 2131363178;

    public static int tv_balance = 2131363194;

    public static int tv_balance_desc = 2131363195;

    public static int tv_cancel = 2131363196;

    public static int tv_confirm = 2131363206;

    public static int tv_device_account = 2131363230;

    public static int tv_device_electricity = 2131363233;

    public static int tv_device_electricity_desc = 2131363234;

    public static int tv_device_money = 2131363236;

    public static int tv_device_name = 2131363237;

    public static int tv_money = 2131363304;

    public static int tv_money_desc = 2131363305;

    public static int tv_ready_energy = 2131363338;

    public static int tv_ready_energy_desc = 2131363339;

    public static int tv_running_energy = 2131363353;

    public static int tv_running_energy_desc = 2131363354;

    public static int tv_shared_electricity = 2131363375;

    public static int tv_shared_electricity_desc = 2131363376;

    public static int tv_stopped_label = 2131363389;

    public static int tv_title = 2131363407;

    public static int tv_total_energy = 2131363415;

    public static int tv_total_energy_desc = 2131363416;

    public static int tv_total_money = 2131363417;

    public static int vArrow = 2131363466;

    public static int vYearArrow = 2131363467;

    public static int vYearBg = 2131363468;

    public static int vYearIcon = 2131363469;

    public static int v_divider = 2131363474;

    public static int v_divider_balance = 2131363475;

    public static int v_divider_power = 2131363476;

    public static int vpInvoice = 2131363533;

    public static int year = 2131363579;

    private R$id() {
    }
}
