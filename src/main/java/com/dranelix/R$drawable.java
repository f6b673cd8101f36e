/*
 * Holds integer IDs for drawable resources, one static field each, grouped by prefix into
 * backgrounds, icons and selectors. Nothing is computed here, and the class serves only as a
 * namespace of constants.
 */
package com.dranelix;

public final class R$drawable {
  public static int bg_choose_device_group_selected = 2131230832;
  public static int bg_choose_device_group_unselect = 2131230833;
  public static int bg_device_group_bottom_half = 2131230863;
  public static int bg_device_group_center_half = 2131230864;
  public static int bg_device_group_full = 2131230865;
  public static int bg_device_group_top_half = 2131230866;
  public static int ic_add_group = 2131231235;
  public static int ic_group_edit_name = 2131231271;
  public static int ic_group_indicator_right_down = 2131231273;
  public static int ic_group_indicator_right_up = 2131231274;
  public static int ic_group_left_down = 2131231276;
  public static int ic_group_left_up = 2131231277;
  public static int ic_group_selected = 2131231278;
  public static int ic_group_selected_all = 2131231279;
  public static int ic_group_selected_not_all = 2131231280;
  public static int ic_group_unselected = 2131231281;
  public static int sel_group_check = 2131231508;
  public static int sel_group_check_second = 2131231509;

  /**
   * The private constructor means the class is only read through its static fields.
   */
  private R$drawable() {}
}
