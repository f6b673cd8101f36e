/*
 * Holds one static int per animation resource name. The fields are not final, so each use reads
 * the field at runtime instead of inlining a constant, and the private constructor blocks
 * instances.
 */
package com.ralsadex.bmdeviceui;

public final class R$anim {
  public static int anim_alhap_in_center = 2130771980;

  public static int anim_alhap_out_center = 2130771981;

  public static int anim_center_view = 2130771982;

  public static int anim_scale_in_center = 2130771983;

  public static int anim_slide_in_bottom = 2130771984;

  public static int anim_slide_in_top = 2130771987;

  public static int anim_slide_out_bottom = 2130771988;

  public static int anim_slide_out_top = 2130771991;

  private R$anim() {}
}
