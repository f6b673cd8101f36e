/*
 * Holds integer resource identifiers for three animations, one per static field.
 */
package com.ralsadex.bmfault;

public final class R$anim {
  public static int anim_alhap_in_center = 2130771980;

  public static int anim_slide_in_top = 2130771987;

  public static int anim_slide_out_top = 2130771991;

  private R$anim() {
  }
}
