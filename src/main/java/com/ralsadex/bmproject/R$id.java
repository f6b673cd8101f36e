/*
 * View ID resource integers, kept as non-final public static ints that code reads at run time, so
 * none can be a switch case label. Values strictly rise in the alphabetical order of the names, so
 * each is unique here. They lie between 2131361941 and 2131363488, clear of the ranges in R$attr,
 * R$drawable and R$layout, so a value alone shows which of these classes it came from.
 */
package com.ralsadex.bmproject;

public final class R$id {
  /**
   * Neighbours need not be adjacent, for example 2131361941 here and 2131361944 next, so no ID can
   * be derived from another by arithmetic.
   */
  public static int btn_add_device = 2131361941;

  public static int btn_batch_control = 2131361944;

  public static int btn_create_schedule = 2131361953;

  public static int btn_to_set = 2131361988;

  public static int cl_dash_system = 2131362034;

  public static int cl_error = 2131362037;

  public static int cl_weather_info = 2131362052;

  public static int cl_weather_net_error = 2131362053;

  public static int et_search = 2131362212;

  /**
   * ic_red_dot at 2131362302 and icon_lottie at 2131362305 differ by three, although they sort
   * next to each other.
   */
  public static int ic_red_dot = 2131362302;

  public static int icon_lottie = 2131362305;

  public static int iot_weather_loading_image = 2131362363;

  public static int iv_add = 2131362386;

  public static int iv_address = 2131362388;

  public static int iv_button_add_device = 2131362392;

  public static int iv_clear = 2131362399;

  public static int iv_enter = 2131362408;

  /**
   * Sits exactly one above iv_enter: 2131362409 against 2131362408.
   */
  public static int iv_enter_2 = 2131362409;

  public static int iv_error = 2131362410;

  public static int iv_icon = 2131362425;

  public static int iv_location = 2131362431;

  public static int iv_message = 2131362435;

  /**
   * The money pair is adjacent at 2131362436 and 2131362437, as is the today pair below at
   * 2131362479 and 2131362480.
   */
  public static int iv_money_compare_ic = 2131362436;

  public static int iv_money_compare_value = 2131362437;

  public static int iv_more = 2131362439;

  public static int iv_more_project = 2131362440;

  public static int iv_net = 2131362442;

  public static int iv_search = 2131362456;

  public static int iv_selected = 2131362462;

  public static int iv_today_compare_ic = 2131362479;

  public static int iv_today_compare_value = 2131362480;

  public static int iv_weather = 2131362485;

  public static int layout_empty = 2131362547;

  public static int layout_energy = 2131362548;

  public static int layout_exe_schedule = 2131362550;

  public static int layout_fault = 2131362551;

  public static int layout_invoice = 2131362553;

  public static int layout_item = 2131362554;

  public static int layout_no_project = 2131362556;

  public static int layout_project_device_empty = 2131362560;

  public static int layout_project_stop = 2131362561;

  public static int layout_quick_control = 2131362562;

  public static int layout_state = 2131362567;

  public static int layout_title_bar = 2131362571;

  public static int layout_weather = 2131362574;

  /**
   * line1 to line3 are consecutive, from 2131362592 through 2131362594.
   */
  public static int line1 = 2131362592;

  public static int line2 = 2131362593;

  public static int line3 = 2131362594;

  public static int ll_month_compare = 2131362607;

  public static int ll_rv_content = 2131362609;

  public static int ll_search_empty = 2131362610;

  public static int ll_today_compare = 2131362615;

  public static int ll_weather_loading = 2131362618;

  /**
   * loading_view at 2131362642 sits twenty-four above ll_weather_loading at 2131362618.
   */
  public static int loading_view = 2131362642;

  public static int pop_item_image = 2131362803;

  public static int pop_item_text = 2131362804;

  public static int pop_recycler = 2131362805;

  public static int refresh_layout = 2131362837;

  /**
   * rv_control and rv_control_small are adjacent, at 2131362893 and 2131362894.
   */
  public static int rv_control = 2131362893;

  public static int rv_control_small = 2131362894;

  public static int rv_fault = 2131362896;

  public static int rv_project = 2131362904;

  public static int rv_schedule = 2131362908;

  public static int search_container = 2131362944;

  public static int smart_refresh_layout = 2131362977;

  public static int split_line = 2131363003;

  /**
   * The four sv_ entries fill 2131363041 through 2131363044 with no gap.
   */
  public static int sv_close = 2131363041;

  public static int sv_fault = 2131363042;

  public static int sv_normal = 2131363043;

  public static int sv_offline = 2131363044;

  public static int tv_add_device = 2131363180;

  public static int tv_address = 2131363184;

  public static int tv_city = 2131363200;

  public static int tv_compare_month_text = 2131363203;

  public static int tv_compare_yesterday_text = 2131363204;

  public static int tv_complete = 2131363205;

  public static int tv_content = 2131363207;

  public static int tv_data = 2131363223;

  public static int tv_desc = 2131363226;

  public static int tv_error_hint = 2131363246;

  /**
   * tv_fault and tv_fault_count are two apart, at 2131363249 and 2131363251, while the offline and
   * running pairs below are one apart.
   */
  public static int tv_fault = 2131363249;

  public static int tv_fault_count = 2131363251;

  public static int tv_loading_msg = 2131363291;

  public static int tv_month_text = 2131363306;

  public static int tv_month_value = 2131363307;

  public static int tv_more = 2131363309;

  public static int tv_np_device = 2131363315;

  public static int tv_offline = 2131363318;

  public static int tv_offline_count = 2131363319;

  public static int tv_online_rate = 2131363322;

  public static int tv_project_name = 2131363328;

  public static int tv_project_num = 2131363329;

  public static int tv_rate_tip = 2131363337;

  public static int tv_running = 2131363351;

  public static int tv_running_count = 2131363352;

  public static int tv_subtitle = 2131363391;

  public static int tv_temperature = 2131363393;

  /**
   * tv_tip, tv_tips and tv_title hold 2131363399, 2131363406 and 2131363407, so similar names do
   * not mean adjacent values.
   */
  public static int tv_tip = 2131363399;

  public static int tv_tips = 2131363406;

  public static int tv_title = 2131363407;

  public static int tv_today_text = 2131363410;

  public static int tv_today_value = 2131363411;

  public static int tv_value = 2131363434;

  public static int tv_weather_no_data = 2131363438;

  public static int v_divider = 2131363474;

  /**
   * Highest value in the class, 2131363488, the upper end of its range.
   */
  public static int view_address_underline = 2131363488;

  /**
   * Private constructor: the class only holds static fields.
   */
  private R$id() {
  }
}
