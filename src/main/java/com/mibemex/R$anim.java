/*
 * Integer ids for two animation resources, held as static fields.
 */
package com.mibemex;

public final class R$anim {
  public static int anim_slide_in_bottom = 2130771984;
  public static int anim_slide_out_bottom = 2130771988;

  private R$anim() {}
}
