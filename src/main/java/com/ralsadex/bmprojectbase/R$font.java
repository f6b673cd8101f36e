/*
 * Holds the single font resource id as a non-final static int.
 */
package com.ralsadex.bmprojectbase;

public final class R$font {
  public static int tcl_number_medium = 0x7f090000;

  private R$font() {}
}
