/*
 * Holds five style resource ids as non-final static ints with the 0x7f13 prefix; capitalised names
 * sort first.
 */
package com.ralsadex.zensano;

public final class R$style {
  public static int MyEditText = 0x7f130149;

  public static int StyleProgressBarMini = 0x7f130195;

  public static int chose_wifi_comm_bottom_btn = 0x7f130444;

  public static int comm_window_bg_dialog_common = 0x7f130451;

  public static int shadow_radius_12 = 0x7f13045b;

  private R$style() {}
}
