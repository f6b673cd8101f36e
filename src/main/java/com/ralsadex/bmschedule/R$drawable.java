/*
 * Holds integer IDs for fifteen drawable resources, one public static int field each. The private
 * constructor blocks instances, so the class only carries these values. The fields are not final,
 * so they are not compile-time constants, and each read gets the field's current value.
 */
package com.ralsadex.bmschedule;

public final class R$drawable {
  public static int bg_schedule_day_list_tab_item = 2131230898;

  public static int bg_schedule_day_list_tab_layout = 2131230899;

  public static int bg_schedule_loop_rule = 2131230900;

  public static int bm_schedule_checkbox = 2131230913;

  public static int bm_schedule_rule_custom_checkbox = 2131230914;

  public static int ic_calendar_go_choose = 2131231240;

  public static int ic_choose_dialog_checked = 2131231245;

  public static int ic_custom_rule_dialog_checked = 2131231255;

  public static int ic_custom_rule_dialog_un_checked = 2131231256;

  public static int ic_schedule_checkbox_close = 2131231304;

  public static int ic_schedule_checkbox_open = 2131231305;

  public static int shape_choose_schedule_period_indicator = 2131231518;

  public static int shape_loop_rule_checked = 2131231521;

  public static int shape_loop_rule_un_check = 2131231522;

  public static int shape_schedule_home_tab_indicator = 2131231525;

  private R$drawable() {
  }
}
