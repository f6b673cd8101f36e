/*
 * Holds the integer resource id of the AppTheme_tclTheme style.
 */
package com.ralsadex.appmain;

public final class R$style {
  public static int AppTheme_tclTheme=0x7f13000d;

  private R$style() {}
}
