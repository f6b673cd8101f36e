/*
 * Holds one style resource id as a non-final static int.
 */
package com.ralsadex.bmprojectbase;

public final class R$style {
  public static int ProjectBaseBottomDialogTheme = 0x7f130159;

  private R$style() {}
}
