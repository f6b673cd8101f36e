/*
 * Holds the integer ids of views and other elements declared in this module's layouts and
 * navigation graph, one static field each. The binding classes pass these ids to
 * ViewBindings.findChildViewById to find each required view. When a view is absent, they turn the
 * same id back into its resource name for the error message. The fields are not final, so each use
 * reads the current value rather than a copied constant.
 */
package com.ralsadex.bmusercenter;

public final class R$id {
  public static int barrier_after_search = 0x7f0a0077;

  public static int btn_left_cancel = 0x7f0a00af;

  public static int btn_right_ensure = 0x7f0a00c0;

  public static int cancel_first_view = 0x7f0a00d1;

  public static int cancel_second_view = 0x7f0a00d2;

  public static int cl_header = 0x7f0a00f8;

  public static int cl_loginout = 0x7f0a00fb;

  public static int cl_root = 0x7f0a00fe;

  public static int cl_search = 0x7f0a00ff;

  public static int cl_title = 0x7f0a0102;

  public static int divider = 0x7f0a016b;

  public static int et_search = 0x7f0a01a4;

  /**
   * The fragment_* ids name views in layouts; fragment_main is the one
   * UsercenterActivityMainBinding requires under the activity's root.
   */
  public static int fragment_about_us = 0x7f0a01d3;

  public static int fragment_account_cancelation = 0x7f0a01d4;

  public static int fragment_account_privacy = 0x7f0a01d5;

  public static int fragment_main = 0x7f0a01d7;

  public static int iv_back = 0x7f0a0257;

  public static int iv_clear = 0x7f0a025f;

  public static int iv_logo = 0x7f0a0282;

  public static int iv_search = 0x7f0a0298;

  public static int iv_selected = 0x7f0a029e;

  public static int iv_top_tip = 0x7f0a02b3;

  public static int kv_about_us = 0x7f0a02b9;

  public static int kv_account = 0x7f0a02ba;

  public static int kv_account_cancellation = 0x7f0a02bb;

  public static int kv_email = 0x7f0a02c4;

  public static int kv_group_manager = 0x7f0a02cc;

  public static int kv_language_setting = 0x7f0a02cd;

  public static int kv_message_center = 0x7f0a02ce;

  public static int kv_move_device = 0x7f0a02cf;

  public static int kv_phone = 0x7f0a02d4;

  public static int kv_privacy = 0x7f0a02d5;

  public static int kv_switch_region = 0x7f0a02d9;

  public static int kv_unbind_device = 0x7f0a02db;

  public static int kv_upgrade = 0x7f0a02dc;

  public static int kv_upgrade_firmware = 0x7f0a02dd;

  public static int kv_user = 0x7f0a02de;

  public static int layout_about_us = 0x7f0a02e8;

  public static int layout_account_pravcy = 0x7f0a02e9;

  public static int layout_fun_enter = 0x7f0a02f8;

  public static int layout_user_info = 0x7f0a030d;

  public static int ll_stop = 0x7f0a0334;

  public static int recyclerView = 0x7f0a040e;

  public static int rv_region_list = 0x7f0a045a;

  public static int tv_app_name = 0x7f0a0576;

  public static int tv_app_version = 0x7f0a0577;

  public static int tv_cancel = 0x7f0a057c;

  public static int tv_confirm = 0x7f0a0586;

  public static int tv_copy_right = 0x7f0a058c;

  public static int tv_name = 0x7f0a05ef;

  public static int tv_project_tip = 0x7f0a0602;

  public static int tv_region_name = 0x7f0a060e;

  public static int tv_save = 0x7f0a061b;

  public static int tv_search_count = 0x7f0a0627;

  public static int tv_tip_content1 = 0x7f0a0648;

  public static int tv_tip_content2 = 0x7f0a0649;

  public static int tv_tip_content3 = 0x7f0a064a;

  public static int tv_tip_content4 = 0x7f0a064b;

  public static int tv_tip_title = 0x7f0a064c;

  public static int tv_title = 0x7f0a064f;

  /**
   * This view id has the same name as the field in R$navigation, but the two sit in separate
   * classes with separate values. A view lookup needs this one, and a navigation graph reference
   * needs the other.
   */
  public static int usercenter_main_navigation = 0x7f0a0685;

  public static int v_divider = 0x7f0a0692;

  public static int view_bottom_mask = 0x7f0a06a3;

  /**
   * A private constructor keeps the class as a holder of static ids that is never instantiated.
   */
  private R$id() {}
}
