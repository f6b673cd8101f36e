/*
 * Pairs attribute arrays with index fields that give each attribute's position in its array;
 * SimpleKeyValueView_value_text is 1, the second entry.
 */
package com.ralsadex.bmfault;

public final class R$styleable {
  public static int[] FilterTabItemView = new int[] {
    2130969142
  };

  public static int FilterTabItemView_filter_title = 0;

  public static int[] SimpleKeyValueView = new int[] {
    2130969310, 2130970232
  };

  public static int SimpleKeyValueView_key_text = 0;

  public static int SimpleKeyValueView_value_text = 1;

  private R$styleable() {
  }
}
