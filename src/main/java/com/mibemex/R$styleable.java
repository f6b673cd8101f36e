package com.mibemex;

/**
 * The offset constants index MaxHeightView, whose entries equal R$attr.mhv_HeightDimen and
 * mhv_HeightRatio. Reordering either side breaks the lookup.
 */
public final class R$styleable {
  /**
   * Attributes that can be used with a MaxHeightView.
   * @see #MaxHeightView_mhv_HeightDimen
   * @see #MaxHeightView_mhv_HeightRatio
   */
  public static int[] MaxHeightView = {2130969560, 2130969561};

  /**
   * Offset of the mhv_HeightDimen attribute's value in the {@link #MaxHeightView} array.
   */
  public static int MaxHeightView_mhv_HeightDimen = 0;

  /**
   * Offset of the mhv_HeightRatio attribute's value in the {@link #MaxHeightView} array.
   */
  public static int MaxHeightView_mhv_HeightRatio = 1;

  private R$styleable() {}
}
