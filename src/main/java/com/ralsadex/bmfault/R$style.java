/*
 * Holds one style resource identifier; the private constructor prevents instances.
 */
package com.ralsadex.bmfault;

public final class R$style {
  public static int FaultFilterDialogTheme = 2131951919;

  private R$style() {
  }
}
