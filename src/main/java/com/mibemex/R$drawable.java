/*
 * Integer ids for drawable resources, one static field per drawable, read by name from code that
 * sets icons, backgrounds, cursors and checkbox states. The private constructor leaves the class a
 * holder of static values only.
 */
package com.mibemex;

public final class R$drawable {
  public static int comm_icon_edittext_clear = 2131231034;
  public static int cursor_add_group = 2131231190;
  public static int dialog_btn_blue_bg = 2131231222;
  public static int dialog_btn_blue_ripple = 2131231223;
  public static int dialog_btn_ripple = 2131231224;
  public static int dialog_checkbox = 2131231225;
  public static int dialog_edit_cursor = 2131231226;
  public static int dialog_ic_loading = 2131231227;
  public static int ic_checkbox_checked = 2131231243;
  public static int ic_checkbox_normal = 2131231244;
  public static int push_ic_notice = 2131231477;
  public static int selector_done_text_color = 2131231511;
  public static int th_shape_round_12_white = 2131231535;

  private R$drawable() {}
}
