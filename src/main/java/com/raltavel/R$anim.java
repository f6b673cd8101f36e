/*
 * Holds int IDs for six animation resources as public static fields; the private constructor
 * prevents instances.
 */
package com.raltavel;

public final class R$anim {
  public static int anim_slide_in_left = 2130771985;
  
  public static int anim_slide_in_right = 2130771986;
  
  public static int anim_slide_out_left = 2130771989;
  
  public static int anim_slide_out_right = 2130771990;
  
  public static int top_defaults_view_color_picker_popup_hide = 2130772028;
  
  public static int top_defaults_view_color_picker_popup_show = 2130772029;

  private R$anim() {}
}
