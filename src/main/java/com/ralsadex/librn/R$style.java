/*
 * Holds two style resource IDs as static ints; not instantiable.
 */
package com.ralsadex.librn;

public final class R$style {
  public static int lib_react_check_style = 0x7f130455;

  public static int lib_react_submit_dialog = 0x7f130456;

  private R$style() {}
}
