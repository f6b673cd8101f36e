/*
 * Holds one color resource id as a non-final static int.
 */
package com.ralsadex.bmprojectbase;

public final class R$color {
  public static int projecbase_text_color_selector = 0x7f0603d5;

  private R$color() {}
}
