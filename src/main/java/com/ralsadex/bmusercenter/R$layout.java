/*
 * Holds the integer ids of this module's layout resources, one per layout file. Each binding class
 * hands one of these ids to LayoutInflater.inflate, so renaming a layout changes the field the
 * matching binding must read.
 */
package com.ralsadex.bmusercenter;

public final class R$layout {
  public static int usercenter_activity_main = 0x7f0d01d4;

  public static int usercenter_dialog_region_switch = 0x7f0d01d5;

  public static int usercenter_fragment_account_privacy = 0x7f0d01d6;

  public static int usercenter_fragment_cancelation_account = 0x7f0d01d7;

  public static int usercenter_fragment_contact_us = 0x7f0d01d8;

  public static int usercenter_fragment_language_select = 0x7f0d01d9;

  public static int usercenter_fragment_mine = 0x7f0d01da;

  public static int usercenter_item_language = 0x7f0d01db;

  public static int usercenter_item_region_switch = 0x7f0d01dc;

  public static int usercenter_layout_group_about_us = 0x7f0d01dd;

  public static int usercenter_layout_group_account = 0x7f0d01de;

  public static int usercenter_layout_group_fun_enter = 0x7f0d01df;

  public static int usercenter_layout_group_user_info = 0x7f0d01e0;

  public static int usercenter_view_account_cancelation_first = 0x7f0d01e1;

  public static int usercenter_view_account_cancelation_second = 0x7f0d01e2;

  /**
   * A private constructor keeps this a holder of static ids only.
   */
  private R$layout() {}
}
