/*
 * Holds integer resource ids for the black and white colors.
 */
package com.ralsadex.appinit;

public final class R$color {
  public static int black=0x7f060022;

  public static int white=0x7f060417;

  private R$color() {}
}
