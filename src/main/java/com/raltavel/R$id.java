/*
 * Gives int IDs for 34 view identifiers as public static fields, with values rising alongside the
 * alphabetical order of the names.
 */
package com.raltavel;

public final class R$id {
  public static int blue = 2131361917;
  
  public static int cl_footer_content = 2131362038;
  
  public static int divider_left = 2131362159;
  
  public static int divider_right = 2131362162;
  
  public static int icon_lottie = 2131362305;
  
  public static int img_error = 2131362330;
  
  public static int iv_calendar_left = 2131362393;
  
  public static int iv_calendar_right = 2131362394;
  
  public static int iv_current_calendar = 2131362403;
  
  public static int lav_progress = 2131362530;
  
  public static int layout = 2131362535;
  
  public static int layout_error = 2131362549;
  
  public static int layout_loading = 2131362555;
  
  public static int left_img = 2131362581;
  
  public static int left_img2 = 2131362582;
  
  public static int left_line = 2131362583;
  
  public static int left_ll = 2131362584;
  
  public static int left_txt = 2131362586;
  
  public static int red = 2131362836;
  
  public static int right_img = 2131362848;
  
  public static int right_img2 = 2131362849;
  
  public static int right_img3 = 2131362850;
  
  public static int right_line = 2131362851;
  
  public static int right_ll = 2131362852;
  
  public static int right_txt = 2131362855;
  
  public static int right_txt2 = 2131362856;
  
  public static int rl_root = 2131362864;
  
  /**
   * Same-named fields in different classes hold distinct values: R$id.toolbar_title is 2131363140,
   * while R$attr.toolbar_title is 2130970172, so the class prefix decides which ID is used.
   */
  public static int toolbar_rl = 2131363138;
  
  public static int toolbar_title = 2131363140;
  
  public static int tv1 = 2131363158;
  
  public static int tv2 = 2131363159;
  
  public static int tv_footer_content = 2131363261;
  
  public static int tv_name = 2131363311;
  
  public static int view_line = 2131363496;

  private R$id() {}
}
