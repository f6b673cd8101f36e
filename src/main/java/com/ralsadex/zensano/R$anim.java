/*
 * Holds one animation resource id as a non-final static int.
 */
package com.ralsadex.zensano;

public final class R$anim {
  public static int config_anim_rotate = 0x7f01002a;

  private R$anim() {}
}
