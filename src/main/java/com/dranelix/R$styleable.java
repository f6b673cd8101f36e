/*
 * Groups the R$attr IDs into one array for reading styled attributes.
 */
package com.dranelix;

public final class R$styleable {
  public static int[] DragSelectRecyclerView = { 2130969072, 2130969073, 2130969074, 2130969075 };
  /**
   * Each index selects the array entry equal to the R$attr ID of the same name, so index 0 holds
   * dsrv_autoScrollEnabled.
   */
  public static int DragSelectRecyclerView_dsrv_autoScrollEnabled = 0;
  public static int DragSelectRecyclerView_dsrv_autoScrollHotspotHeight = 1;
  public static int DragSelectRecyclerView_dsrv_autoScrollHotspot_offsetBottom = 2;
  public static int DragSelectRecyclerView_dsrv_autoScrollHotspot_offsetTop = 3;

  private R$styleable() {}
}
