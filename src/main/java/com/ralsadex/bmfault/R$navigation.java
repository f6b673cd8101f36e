/*
 * Holds one navigation resource identifier; the private constructor prevents instances.
 */
package com.ralsadex.bmfault;

public final class R$navigation {
  public static int bmfault_main_navigation = 2131755008;

  private R$navigation() {
  }
}
