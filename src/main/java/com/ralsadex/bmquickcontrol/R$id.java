/*
 * Groups integer handles for view ids, one public static field per id, used to find views inside
 * inflated layouts. The fields are not final, so each use reads the current value and none can be
 * a switch case label. The private constructor leaves the class as a static holder with no
 * instances.
 */
package com.ralsadex.bmquickcontrol;

public final class R$id {
  public static int btn_delete = 2131361954;

  /**
   * An id named cl_content is looked up by both the list and the search fragment bindings. Sharing
   * one id across layouts works because each lookup only searches under the root view it is given.
   */
  public static int cl_content = 2131362033;

  public static int cl_search = 2131362047;

  public static int cl_show_home = 2131362049;

  public static int device_open_check = 2131362137;

  public static int divider_1 = 2131362158;

  public static int divider_schedule_open_1 = 2131362164;

  public static int edit_text = 2131362186;

  public static int et_quickcontrol_name = 2131362209;

  public static int et_remark = 2131362210;

  /**
   * fault_fragment_container is the only child that the activity list binding requires.
   */
  public static int fault_fragment_container = 2131362225;

  public static int groupDeviceParams = 2131362277;

  public static int iv_edit_clear = 2131362406;

  public static int iv_home_status = 2131362421;

  public static int iv_icon = 2131362425;

  public static int iv_run = 2131362453;

  public static int iv_search = 2131362456;

  public static int kv_choose_device = 2131362492;

  public static int kv_device_ac = 2131362493;

  public static int kv_device_ha = 2131362495;

  public static int kv_device_mcc = 2131362496;

  public static int kv_device_mod = 2131362497;

  public static int kv_open_target_temperature = 2131362513;

  public static int kv_open_wind_velocity = 2131362514;

  public static int kv_open_work_mode = 2131362515;

  public static int layout_close = 2131362542;

  public static int layout_device_category = 2131362546;

  public static int layout_open = 2131362557;

  public static int layout_remark = 2131362563;

  public static int layout_top = 2131362572;

  public static int list_to_search = 2131362600;

  public static int ll_filter = 2131362605;

  public static int quick_control_list_fragment = 2131362819;

  public static int quick_control_search_fragment = 2131362820;

  public static int quickcontrol_main_navigation = 2131362821;

  public static int quickcontrol_off_check = 2131362822;

  /**
   * refresh_layout, tv_cancel and tv_empty are likewise looked up by more than one binding class,
   * so renaming one affects every layout that declares it.
   */
  public static int refresh_layout = 2131362837;

  public static int rv_fault = 2131362896;

  public static int rv_quick_control = 2131362905;

  public static int search_view = 2131362952;

  public static int split_close = 2131363002;

  public static int split_open = 2131363004;

  public static int split_top = 2131363005;

  public static int tv_cancel = 2131363196;

  public static int tv_commend_detail = 2131363202;

  public static int tv_confirm = 2131363206;

  public static int tv_device_count = 2131363231;

  public static int tv_empty = 2131363242;

  public static int tv_name = 2131363311;

  public static int tv_name_number = 2131363312;

  public static int tv_name_title = 2131363313;

  public static int tv_schedule_name_number = 2131363360;

  public static int tv_schedule_name_title = 2131363361;

  public static int tv_search_content = 2131363366;

  public static int tv_title = 2131363407;

  private R$id() {}
}
