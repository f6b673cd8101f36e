/*
 * Holds drawable resource ids as non-final static ints, all sharing the 0x7f08 prefix and rising
 * in the same order as the names. Because the fields are not final, Java treats them as ordinary
 * variables: readers fetch the current value at run time, and none of them can appear as a case
 * label in a switch.
 */
package com.ralsadex.zensano;

public final class R$drawable {
  /**
   * Names beginning comm_ come first, then config_, confignet_ and the rest; since values follow
   * that order, 0x7f080111 here is the lowest drawable id in the class and title_back_black
   * 0x7f080330 the highest.
   */
  public static int comm_bg_dialog_common_white = 0x7f080111;

  public static int comm_bg_textview = 0x7f080118;

  public static int comm_choose_net_drawable = 0x7f080128;

  public static int comm_clear_pwd_icon = 0x7f080129;

  public static int comm_close_wifi_dialog = 0x7f08012a;

  public static int comm_config_error = 0x7f08012b;

  public static int comm_config_loading = 0x7f08012c;

  public static int comm_config_question = 0x7f08012d;

  public static int comm_config_success = 0x7f08012e;

  public static int comm_cursor_theme_bg = 0x7f08012f;

  public static int comm_link_route_light = 0x7f08013d;

  /**
   * comm_link_yun_light 0x7f08013e and comm_link_yun_normal 0x7f08013f are adjacent but distinct
   * ids.
   */
  public static int comm_link_yun_light = 0x7f08013e;

  public static int comm_link_yun_normal = 0x7f08013f;

  public static int comm_no_wifi_drawable = 0x7f080141;

  public static int comm_red_bg_textview = 0x7f080143;

  public static int comm_red_tip = 0x7f080145;

  public static int comm_setting_bg_color_selector = 0x7f08014f;

  public static int comm_tmp_head_icon = 0x7f080157;

  public static int comm_wifi_dialog_reflush_bg = 0x7f080158;

  public static int comm_wifi_dialog_refrush = 0x7f080159;

  public static int comm_yellow_bg_textview = 0x7f08015a;

  public static int comm_yellow_tip = 0x7f08015b;

  public static int comm_zigbee_delete = 0x7f08015c;

  public static int comm_zigbee_edit = 0x7f08015d;

  public static int config_add_dev_list_appbar_elevation = 0x7f080174;

  /**
   * config_base_error 0x7f080175, config_ic_error 0x7f080195, config_process_error 0x7f0801a7 and
   * comm_config_error 0x7f08012b are four separate images; code must name the exact field, as
   * similar names share no value.
   */
  public static int config_base_error = 0x7f080175;

  public static int config_bg_add_dev_search = 0x7f080176;

  public static int config_bg_add_dev_search_view = 0x7f080177;

  public static int config_bg_add_device_theme_dot = 0x7f080178;

  public static int config_bg_add_device_title = 0x7f080179;

  public static int config_bg_cricle_text = 0x7f08017a;

  public static int config_bg_dev_list_item = 0x7f08017b;

  public static int config_bg_device_indicator = 0x7f08017c;

  /**
   * config_ble_mesh_all_not_selected and config_ble_mesh_all_selected are adjacent ids, 0x7f08017d
   * and 0x7f08017e; swapping the two fields swaps which image is used.
   */
  public static int config_ble_mesh_all_not_selected = 0x7f08017d;

  public static int config_ble_mesh_all_selected = 0x7f08017e;

  public static int config_ble_mesh_shape = 0x7f08017f;

  public static int config_body_fast_scale_circle_blue = 0x7f080180;

  public static int config_body_fat_scale_fail = 0x7f080181;

  public static int config_btn_black_default_selector = 0x7f080182;

  public static int config_btn_black_text_color_selector = 0x7f080183;

  public static int config_cb_check = 0x7f080184;

  public static int config_cb_normal = 0x7f080185;

  public static int config_cloud_icon = 0x7f080186;

  public static int config_connect_bg = 0x7f080187;

  public static int config_connect_self = 0x7f080188;

  public static int config_device_icon = 0x7f080189;

  /**
   * Each grey variant is its own id one above the base, as with 0x7f080189 and 0x7f08018a here,
   * config_phone 0x7f0801a3 and 0x7f0801a4, and config_router_icon 0x7f0801ab and 0x7f0801ac; the
   * step of one comes only from the names sorting next to each other.
   */
  public static int config_device_icon_grey = 0x7f08018a;

  public static int config_ic_add_dev_help = 0x7f08018b;

  public static int config_ic_add_dev_search = 0x7f08018c;

  public static int config_ic_add_device_scan = 0x7f08018d;

  public static int config_ic_ble_mesh_error = 0x7f08018e;

  public static int config_ic_ble_mesh_hook = 0x7f08018f;

  public static int config_ic_ble_mesh_unchose = 0x7f080190;

  public static int config_ic_ble_mesh_warning = 0x7f080191;

  public static int config_ic_body_fast_scale_connect_ing = 0x7f080192;

  public static int config_ic_dev_search_clear = 0x7f080193;

  public static int config_ic_dev_search_right_arrow = 0x7f080194;

  public static int config_ic_error = 0x7f080195;

  public static int config_ic_weak_ble_signal = 0x7f080196;

  public static int config_icon_arrow_right_big = 0x7f080197;

  public static int config_icon_connect_phone_old = 0x7f080198;

  public static int config_icon_dev_search = 0x7f080199;

  public static int config_icon_down = 0x7f08019a;

  public static int config_icon_has_bind = 0x7f08019b;

  public static int config_icon_reset_device = 0x7f08019c;

  public static int config_icon_wifi_chose = 0x7f08019d;

  public static int config_item_ble_mesh_shape = 0x7f08019e;

  public static int config_item_search_dev = 0x7f08019f;

  /**
   * The three nowifi signal ids are consecutive, 0x7f0801a0 to 0x7f0801a2, as are
   * config_wifi_signal_1 to _3 at 0x7f0801b7 to 0x7f0801b9; arithmetic such as
   * config_wifi_signal_1 + 2 gives the _3 value only while the three stay adjacent, whereas
   * reading each field by name does not depend on that.
   */
  public static int config_nowifi_signal_1 = 0x7f0801a0;

  public static int config_nowifi_signal_2 = 0x7f0801a1;

  public static int config_nowifi_signal_3 = 0x7f0801a2;

  public static int config_phone = 0x7f0801a3;

  public static int config_phone_grey = 0x7f0801a4;

  public static int config_process_dealing = 0x7f0801a5;

  public static int config_process_done = 0x7f0801a6;

  public static int config_process_error = 0x7f0801a7;

  public static int config_progress_loading_bg = 0x7f0801a8;

  public static int config_reset_blue_arrow = 0x7f0801a9;

  public static int config_reset_check_gray_bg = 0x7f0801aa;

  public static int config_router_icon = 0x7f0801ab;

  public static int config_router_icon_grey = 0x7f0801ac;

  public static int config_shape_connect_blue = 0x7f0801ad;

  public static int config_shape_search_dev_white = 0x7f0801ae;

  public static int config_small_check_selector = 0x7f0801af;

  public static int config_tips_left_arrow = 0x7f0801b0;

  public static int config_tips_warning = 0x7f0801b1;

  public static int config_unable_tip_bg = 0x7f0801b2;

  public static int config_view_device_indicator = 0x7f0801b3;

  public static int config_wait_anim_gery = 0x7f0801b4;

  public static int config_wifi_button_bg = 0x7f0801b5;

  public static int config_wifi_dialog_background = 0x7f0801b6;

  public static int config_wifi_signal_1 = 0x7f0801b7;

  public static int config_wifi_signal_2 = 0x7f0801b8;

  public static int config_wifi_signal_3 = 0x7f0801b9;

  /**
   * config_zigbee_shape, _normal and _press are three distinct ids, 0x7f0801ba to 0x7f0801bc.
   */
  public static int config_zigbee_shape = 0x7f0801ba;

  public static int config_zigbee_shape_normal = 0x7f0801bb;

  public static int config_zigbee_shape_press = 0x7f0801bc;

  public static int confignet_icon_connect_add = 0x7f0801c5;

  public static int dev_icon_choose = 0x7f0801dd;

  public static int family_bg_add_member_search_view = 0x7f0801ff;

  public static int ic_circle_select = 0x7f08020e;

  /**
   * ic_eye_close 0x7f080225 and ic_eye_open 0x7f080226 differ by one and are separate images.
   */
  public static int ic_eye_close = 0x7f080225;

  public static int ic_eye_open = 0x7f080226;

  public static int ic_placeholder = 0x7f080241;

  public static int iot_bg_corner_ten = 0x7f08025a;

  public static int iot_config_net_bottom_left = 0x7f08025c;

  public static int iot_config_net_bottom_right = 0x7f08025d;

  public static int iot_cursor_red = 0x7f08025e;

  public static int iot_device_search_icon = 0x7f080262;

  public static int iot_icon_qrcode = 0x7f080264;

  public static int iot_icon_search = 0x7f080265;

  public static int iot_shape_item_device_list_translate = 0x7f080269;

  public static int iot_shape_item_device_list_white = 0x7f08026a;

  public static int shape_button_normal_bg = 0x7f08031b;

  public static int shape_button_seleted_bg = 0x7f08031c;

  public static int shape_progressbar = 0x7f080324;

  public static int title_back_black = 0x7f080330;

  /**
   * Private constructor: nothing can create an instance, so the class serves only as a holder of
   * these static ids.
   */
  private R$drawable() {}
}
