/*
 * Layout resource IDs kept as non-final public static ints, read at run time, so none can be a
 * switch case label. Values rise in the alphabetical order of the names, and each is unique.
 */
package com.ralsadex.bmproject;

public final class R$layout {
  /**
   * The bmproject_ layouts fill 2131558474 through 2131558494 with no gap, twenty-one IDs.
   */
  public static int bmproject_dialog_project = 2131558474;

  public static int bmproject_fragment_project = 2131558475;

  public static int bmproject_item_comm_empty = 2131558476;

  public static int bmproject_item_control_entrance = 2131558477;

  public static int bmproject_item_control_onekey = 2131558478;

  public static int bmproject_item_control_onekey_small = 2131558479;

  public static int bmproject_item_project = 2131558480;

  public static int bmproject_item_schedule_fault = 2131558481;

  public static int bmproject_layout_dash_system = 2131558482;

  public static int bmproject_layout_device_state = 2131558483;

  public static int bmproject_layout_fault = 2131558484;

  public static int bmproject_layout_invoice = 2131558485;

  public static int bmproject_layout_project_no_device = 2131558486;

  public static int bmproject_layout_project_no_project = 2131558487;

  public static int bmproject_layout_project_stop = 2131558488;

  public static int bmproject_layout_project_top = 2131558489;

  public static int bmproject_layout_quick_control = 2131558490;

  public static int bmproject_layout_quick_control_empty = 2131558491;

  public static int bmproject_layout_schedule = 2131558492;

  public static int bmproject_layout_weather = 2131558493;

  public static int bmproject_view_state_data = 2131558494;

  /**
   * The two iot_ layouts sit far higher, at 2131558681 and 2131558682.
   */
  public static int iot_pop_item = 2131558681;

  public static int iot_pop_layout = 2131558682;

  /**
   * Private constructor: the class only holds static fields.
   */
  private R$layout() {
  }
}
