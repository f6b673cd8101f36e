/*
 * Holds one drawable resource ID as a static int; not instantiable.
 */
package com.ralsadex.librn;

public final class R$drawable {
  public static int lib_react_bg_submit_dialog = 0x7f08026f;

  private R$drawable() {}
}
