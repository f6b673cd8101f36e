/*
 * Holds three color resource ids as non-final static ints sharing the 0x7f06 prefix.
 */
package com.ralsadex.zensano;

public final class R$color {
  public static int comm_wifi_dialog_reflush_text_bg = 0x7f06019d;

  public static int config_blue_line = 0x7f0601a9;

  public static int config_link_line_color = 0x7f0601ab;

  private R$color() {}
}
