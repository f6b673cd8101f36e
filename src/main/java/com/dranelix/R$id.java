/*
 * Holds integer IDs for views that the binding classes look up under their root views. Names carry
 * a first, second or third prefix, and some IDs such as end_layout, tv_device_count and
 * iv_first_check are shared by more than one layout. Because of that sharing, what a lookup
 * returns depends on which root it searches. The class holds constants only.
 */
package com.dranelix;

public final class R$id {
  public static int end_layout = 2131362204;
  public static int iv_first_add = 2131362412;
  public static int iv_first_check = 2131362413;
  public static int iv_first_edit_name = 2131362414;
  public static int iv_first_indicator = 2131362415;
  public static int iv_second_add = 2131362457;
  public static int iv_second_check = 2131362458;
  public static int iv_second_edit_name = 2131362459;
  public static int iv_second_indicator = 2131362460;
  public static int iv_third_check = 2131362473;
  public static int iv_third_edit_name = 2131362474;
  public static int iv_third_indicator = 2131362475;
  public static int popup_recyclerView = 2131362807;
  public static int rv_first_device = 2131362899;
  public static int rv_second_device = 2131362912;
  public static int rv_third_device = 2131362915;
  /**
   * No binding here searches for tv_content, because ItemChooseDeviceGroupBinding takes its root
   * view to be that TextView.
   */
  public static int tv_content = 2131363207;
  public static int tv_device_count = 2131363231;
  public static int tv_first_empty = 2131363258;
  public static int tv_first_name = 2131363259;
  public static int tv_first_number = 2131363260;
  public static int tv_second_empty = 2131363368;
  public static int tv_second_name = 2131363369;
  public static int tv_second_number = 2131363370;
  public static int tv_third_empty = 2131363395;
  public static int tv_third_name = 2131363396;
  public static int tv_third_number = 2131363397;
  public static int view_first_bottom_line = 2131363492;
  public static int view_first_center_line = 2131363493;
  public static int view_first_space = 2131363494;
  public static int view_second_bottom_line = 2131363500;
  public static int view_second_center_line = 2131363501;
  public static int view_second_space = 2131363502;
  public static int view_third_bottom_line = 2131363519;
  public static int view_third_center_line = 2131363520;
  public static int view_third_space = 2131363521;

  /**
   * The private constructor keeps the class from being instantiated.
   */
  private R$id() {}
}
