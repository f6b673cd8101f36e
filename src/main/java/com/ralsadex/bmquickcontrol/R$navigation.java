/*
 * Holds the integer handle of the single navigation graph resource, not final.
 */
package com.ralsadex.bmquickcontrol;

public final class R$navigation {
  public static int quickcontrol_main_navigation = 2131755013;

  private R$navigation() {}
}
