/*
 * Holds the integer ids of this module's drawable resources, one static field per image, which
 * other code passes to Android calls that load or set images. The fields are not final, so they
 * are not compile-time constants, and each use reads the value at run time instead of copying it
 * into the caller.
 */
package com.ralsadex.bmusercenter;

public final class R$drawable {
  public static int ic_region_checked = 0x7f080245;

  public static int ic_region_unchecked = 0x7f080246;

  public static int loginui_ic_country_select = 0x7f08028e;

  public static int usercener_ic_more = 0x7f08034c;

  public static int usercenter_bg_region_item = 0x7f08034d;

  public static int usercenter_ic_about_us = 0x7f08034e;

  public static int usercenter_ic_account = 0x7f08034f;

  public static int usercenter_ic_cancel_account_tips_normal = 0x7f080350;

  public static int usercenter_ic_email = 0x7f080351;

  public static int usercenter_ic_group_manager = 0x7f080352;

  public static int usercenter_ic_language_set = 0x7f080353;

  public static int usercenter_ic_message_center = 0x7f080354;

  public static int usercenter_ic_move_device = 0x7f080355;

  public static int usercenter_ic_phone = 0x7f080356;

  public static int usercenter_ic_switch_region = 0x7f080357;

  public static int usercenter_ic_unbind_device = 0x7f080358;

  public static int usercenter_ic_upgrade = 0x7f080359;

  public static int usercenter_ic_upgrade_firmware = 0x7f08035a;

  public static int usercenter_ic_warning = 0x7f08035b;

  /**
   * A private constructor stops instances, since the class only holds static values.
   */
  private R$drawable() {}
}
