/*
 * Holds a single integer ID for a dimension resource.
 */
package com.dranelix;

public final class R$dimen {
  public static int dsrv_defaultHotspotHeight = 2131165517;

  private R$dimen() {}
}
