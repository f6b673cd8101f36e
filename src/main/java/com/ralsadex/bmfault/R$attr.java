/*
 * Holds integer identifiers for three attributes that R$styleable's arrays repeat.
 */
package com.ralsadex.bmfault;

public final class R$attr {
  public static int filter_title = 2130969142;

  public static int key_text = 2130969310;

  public static int value_text = 2130970232;

  private R$attr() {
  }
}
