/*
 * Holds integer IDs for four attributes, which R$styleable reads back by index.
 */
package com.dranelix;

public final class R$attr {
  public static int dsrv_autoScrollEnabled = 2130969072;
  public static int dsrv_autoScrollHotspotHeight = 2130969073;
  public static int dsrv_autoScrollHotspot_offsetBottom = 2130969074;
  public static int dsrv_autoScrollHotspot_offsetTop = 2130969075;

  private R$attr() {}
}
