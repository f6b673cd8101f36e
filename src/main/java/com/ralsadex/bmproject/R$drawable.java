/*
 * Drawable resource IDs kept as non-final public static ints, so each is read at run time and none
 * can serve as a switch case label. The private constructor blocks instances.
 */
package com.ralsadex.bmproject;

public final class R$drawable {
  /**
   * The bmproject_ entries rise in name order without gaps, from 2131230927 through 2131230948,
   * twenty-two IDs.
   */
  public static int bmproject_bg_device_state_layout = 2131230927;

  public static int bmproject_bg_project_decrease = 2131230928;

  public static int bmproject_bg_project_increase = 2131230929;

  public static int bmproject_bg_project_item_normal = 2131230930;

  public static int bmproject_bg_project_item_select = 2131230931;

  public static int bmproject_bg_project_selector = 2131230932;

  public static int bmproject_bg_search_input = 2131230933;

  public static int bmproject_ic_add = 2131230934;

  public static int bmproject_ic_address = 2131230935;

  public static int bmproject_ic_arrow_down = 2131230936;

  public static int bmproject_ic_error = 2131230937;

  public static int bmproject_ic_location = 2131230938;

  public static int bmproject_ic_message = 2131230939;

  public static int bmproject_ic_more = 2131230940;

  public static int bmproject_ic_no_net = 2131230941;

  public static int bmproject_ic_project_selected = 2131230942;

  public static int bmproject_ic_red_dot = 2131230943;

  public static int bmproject_ic_scan = 2131230944;

  public static int bmproject_ic_switch_open = 2131230945;

  public static int bmproject_ic_weather_loading = 2131230946;

  public static int bmproject_shape_address_underline = 2131230947;

  public static int bmproject_shape_e9ebef_radius_11 = 2131230948;

  /**
   * Later values jump, for example from 2131230948 to 2131231257, so no ID can be derived from a
   * neighbour by arithmetic.
   */
  public static int ic_decrease = 2131231257;

  public static int ic_device_search = 2131231262;

  public static int ic_increase = 2131231283;

  public static int iot_more_function_bg = 2131231334;

  public static int iot_title_icon_add_device = 2131231340;

  /**
   * Highest drawable ID here, one above iot_title_icon_add_device at 2131231340.
   */
  public static int iot_title_icon_scan_qr = 2131231341;

  private R$drawable() {
  }
}
