/*
 * Holds the integer resource id of the app_name string.
 */
package com.ralsadex.appinit;

public final class R$string {
  public static int app_name=0x7f1200c4;

  private R$string() {}
}
