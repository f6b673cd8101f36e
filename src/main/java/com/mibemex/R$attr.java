/*
 * Attribute ids; the MaxHeightView styleable array lists these two, in order.
 */
package com.mibemex;

public final class R$attr {
  public static int mhv_HeightDimen = 2130969560;
  public static int mhv_HeightRatio = 2130969561;

  private R$attr() {}
}
