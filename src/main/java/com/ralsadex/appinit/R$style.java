/*
 * Holds the integer resource id of the Theme_SyroZa style.
 */
package com.ralsadex.appinit;

public final class R$style {
  public static int Theme_SyroZa=0x7f130280;

  private R$style() {}
}
