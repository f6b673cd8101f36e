/*
 * Gives int IDs for 30 drawable resources through public static fields. Values rise with the names
 * in alphabetical order, for example base_add_fail 2131230807 before base_empty 2131230809. They
 * are not contiguous: a value such as 2131230808 belongs to no field here.
 */
package com.raltavel;

public final class R$drawable {
  public static int base_add_fail = 2131230807;
  
  public static int base_empty = 2131230809;
  
  public static int base_empty_1 = 2131230810;
  
  public static int base_error = 2131230811;
  
  public static int base_http_error = 2131230812;
  
  public static int base_loading_bg = 2131230814;
  
  public static int base_view_click_bg = 2131230819;
  
  public static int bg_2b2e2e_radius_22 = 2131230822;
  
  public static int bg_4183ff_stroke_radius_21dp = 2131230824;
  
  public static int bg_4d4e52_rqdius_22 = 2131230825;
  
  public static int bg_818384_stroke_radius_21dp = 2131230828;
  
  public static int bg_e64c3d_stroke_radius_21dp = 2131230872;
  
  public static int bg_stroke_818384_radius_19 = 2131230906;
  
  public static int bg_stroke_a6a6a8_radius_22 = 2131230907;
  
  public static int comm_error_callback_btn_bg = 2131231026;
  
  public static int comm_secondary_button_grey_text = 2131231053;
  
  public static int dialog_loading_bg = 2131231228;
  
  public static int home_add_nav_white_icon = 2131231234;
  
  public static int ic_event_photo_default = 2131231268;
  
  public static int ic_left_angel = 2131231285;
  
  public static int ic_message = 2131231289;
  
  public static int ic_message_notice_count = 2131231290;
  
  public static int ic_right_angel = 2131231303;
  
  public static int ic_share = 2131231309;
  
  public static int ic_unmounted_card = 2131231318;
  
  public static int msg_unread_red_dot = 2131231418;
  
  public static int shape_calendar_bar = 2131231517;
  
  public static int shared_empty = 2131231528;
  
  public static int sharing_user_empty = 2131231529;
  
  public static int title_close_black = 2131231538;

  /**
   * The private constructor keeps the class a holder of static fields only.
   */
  private R$drawable() {}
}
