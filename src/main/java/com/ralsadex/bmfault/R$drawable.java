/*
 * Holds integer resource identifiers for five drawables as non-final static fields; the private
 * constructor keeps the class from being instantiated.
 */
package com.ralsadex.bmfault;

public final class R$drawable {
  public static int bmfault_bg_tab_line = 2131230915;

  public static int bmfault_filter_button_selector = 2131230916;

  public static int bmfault_filter_icon_selector = 2131230917;

  public static int bmfault_ic_filter_normal = 2131230918;

  public static int bmfault_ic_filter_seleted = 2131230919;

  private R$drawable() {
  }
}
