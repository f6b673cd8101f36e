/*
 * Maps each drawable resource name to an int through one public static field. The fields hold no
 * logic and are not final, so code that reads one gets whatever value the field holds at that
 * moment.
 */
package com.ralsadex.bmdeviceui;

public final class R$drawable {
  /**
   * The values rise with the alphabetical field order here, but nothing in this class depends on
   * that order, so callers should go by the names and not by the raw numbers.
   */
  public static int bg_device_icon = 2131230867;

  public static int bg_device_search = 2131230868;

  public static int bg_device_search_history = 2131230869;

  public static int bg_filter_right_fade = 2131230894;

  public static int bg_tabview_bottom_indicator = 2131230910;

  public static int device_live_playback_text_color_selector = 2131231198;

  public static int devicelist_bg_category_item = 2131231199;

  public static int ic_auto = 2131231236;

  public static int ic_cold = 2131231251;

  public static int ic_device_fault = 2131231259;

  public static int ic_device_offline = 2131231261;

  public static int ic_device_search = 2131231262;

  public static int ic_device_search_clear = 2131231263;

  public static int ic_device_stopped = 2131231264;

  public static int ic_device_warm = 2131231265;

  public static int ic_dryingout = 2131231266;

  public static int ic_group_indicator_down = 2131231272;

  public static int ic_group_indicator_up = 2131231275;

  public static int ic_hot = 2131231282;

  public static int ic_search_device_empty = 2131231307;

  public static int ic_wind = 2131231319;

  public static int iot_close_dev_btn = 2131231323;

  public static int iot_dev_running_btn = 2131231329;

  public static int iot_open_dev_btn = 2131231335;

  public static int iot_small_card_lock_icon = 2131231339;

  public static int sel_fliter_indicator = 2131231506;

  public static int sel_fliter_text = 2131231507;

  public static int shape_search_edit_cursor = 2131231526;

  private R$drawable() {}
}
