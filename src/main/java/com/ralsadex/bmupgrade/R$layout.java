/*
 * Integer resource identifiers for four layouts, one static field each. The private constructor
 * prevents instantiation.
 */
package com.ralsadex.bmupgrade;

public final class R$layout {
  public static int upgrade_app_info_layout = 0x7f0d01d0;

  public static int upgrade_dialog = 0x7f0d01d1;

  public static int upgrade_notification_big_contentview = 0x7f0d01d2;

  public static int upgrade_notification_contentview = 0x7f0d01d3;

  private R$layout() {}
}
