/*
 * Holds the integer resource id of the ic_app mipmap.
 */
package com.ralsadex.appinit;

public final class R$mipmap {
  public static int ic_app=0x7f0f001b;

  private R$mipmap() {}
}
