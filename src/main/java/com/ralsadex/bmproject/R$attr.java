/*
 * Attribute resource IDs; the StateDataView array in R$styleable repeats both values.
 */
package com.ralsadex.bmproject;

public final class R$attr {
  public static int data_color = 2130969020;

  public static int desc_text = 2130969034;

  private R$attr() {
  }
}
