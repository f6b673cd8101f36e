/*
 * Holds dimension resource ids as non-final static ints with the 0x7f07 prefix; values skip
 * numbers, such as 0x7f070059 to 0x7f07005e, so no id follows from its neighbour.
 */
package com.ralsadex.zensano;

public final class R$dimen {
  public static int comm_activity_horizontal_margin = 0x7f070057;

  public static int comm_bt_margin_bottom = 0x7f070058;

  public static int comm_bt_start_end_margin = 0x7f070059;

  public static int common_divider_height = 0x7f07005e;

  public static int config_add_dev_content_height = 0x7f070066;

  public static int config_add_dev_title_height = 0x7f070067;

  public static int config_margin_large = 0x7f070068;

  public static int config_margin_little = 0x7f070069;

  private R$dimen() {}
}
