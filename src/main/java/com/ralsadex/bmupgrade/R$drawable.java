/*
 * Integer resource identifiers for two drawables; the private constructor prevents instantiation.
 */
package com.ralsadex.bmupgrade;

public final class R$drawable {
  public static int upgrade_notification_icon = 0x7f08034a;

  public static int upgrade_top = 0x7f08034b;

  private R$drawable() {}
}
