/*
 * StateDataView lists both R$attr IDs, and the index fields pick them, with data_color at the
 * default 0.
 */
package com.ralsadex.bmproject;

public final class R$styleable {
  public static int[] StateDataView = {2130969020, 2130969034};

  public static int StateDataView_data_color;

  public static int StateDataView_desc_text = 1;

  private R$styleable() {
  }
}
