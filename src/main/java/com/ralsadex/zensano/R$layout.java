/*
 * Holds layout resource ids as non-final static ints with the 0x7f0d prefix, sorted by name with
 * values rising to match. Layout ids and the view ids in R$id never coincide, because the prefixes
 * differ, even where names share words such as connect_self or distributed.
 */
package com.ralsadex.zensano;

public final class R$layout {
  /**
   * activity_add_device_list 0x7f0d001d is the lowest value here; it and the next entry are
   * adjacent, then activity_bind_hot_spot_result skips to 0x7f0d0020.
   */
  public static int activity_add_device_list = 0x7f0d001d;

  public static int activity_add_router_tips = 0x7f0d001e;

  public static int activity_bind_hot_spot_result = 0x7f0d0020;

  public static int activity_config_net_distributed = 0x7f0d0022;

  public static int activity_config_net_help = 0x7f0d0023;

  public static int activity_config_zigbee_success = 0x7f0d0024;

  public static int activity_connect_wifi_guide = 0x7f0d0025;

  public static int activity_local_hy_bird = 0x7f0d0028;

  public static int activity_search_device = 0x7f0d002b;

  public static int activity_wifi_helper = 0x7f0d002e;

  public static int comm_activity_common_web = 0x7f0d006a;

  public static int comm_config_state_item = 0x7f0d006b;

  public static int config_activity_bind_success = 0x7f0d0074;

  public static int config_activity_chose_device_work_wifi = 0x7f0d0075;

  public static int config_activity_chose_other_wifi = 0x7f0d0076;

  public static int config_activity_configure_device_net_work = 0x7f0d0077;

  public static int config_activity_dev_search = 0x7f0d0078;

  public static int config_activity_reset_dev = 0x7f0d0079;

  public static int config_activity_sub_dev_config = 0x7f0d007a;

  /**
   * config_connect_wifi 0x7f0d007b is a layout; the R$id fields wifi_connect and text_connect_wifi
   * use the same words but are unrelated view ids.
   */
  public static int config_connect_wifi = 0x7f0d007b;

  public static int config_dialog_choose_other_wifi = 0x7f0d007c;

  public static int config_dialog_reset_device = 0x7f0d007d;

  public static int config_dialog_wifi_item = 0x7f0d007e;

  public static int config_fragment_dev_list = 0x7f0d007f;

  public static int config_gw_chose_dialog = 0x7f0d0080;

  public static int config_gw_devicelist = 0x7f0d0081;

  public static int config_invalid_network_layout = 0x7f0d0082;

  public static int config_item_add_device_list = 0x7f0d0083;

  public static int config_item_add_device_title = 0x7f0d0084;

  public static int config_item_dev_search = 0x7f0d0085;

  public static int config_item_process_description = 0x7f0d0086;

  public static int config_item_save_wifi = 0x7f0d0087;

  public static int config_item_save_wifi_header = 0x7f0d0088;

  public static int config_item_sub_device = 0x7f0d0089;

  public static int config_item_sub_device_title = 0x7f0d008a;

  public static int config_layout_check_home_wifi = 0x7f0d008b;

  public static int config_layout_configure_fail = 0x7f0d008c;

  public static int config_layout_connect_self = 0x7f0d008d;

  public static int config_layout_dev_search_record_operator = 0x7f0d008e;

  public static int config_layout_merge_process_fail_status = 0x7f0d008f;

  public static int config_layout_no_network = 0x7f0d0090;

  public static int config_layout_progress = 0x7f0d0091;

  public static int config_layout_re_operator = 0x7f0d0092;

  public static int config_layout_sub_dev_connect_fail = 0x7f0d0093;

  public static int config_layout_sub_dev_fail = 0x7f0d0094;

  public static int config_layout_sub_dev_fail_gateway_offline = 0x7f0d0095;

  public static int config_layout_sub_dev_has_bind = 0x7f0d0096;

  public static int config_layout_sub_dev_progress = 0x7f0d0097;

  public static int config_progress_display = 0x7f0d0098;

  public static int config_share_user_item = 0x7f0d0099;

  public static int config_tool_bar = 0x7f0d009a;

  public static int config_viewstub_dev_search_empty = 0x7f0d009b;

  public static int config_viewstub_dev_search_net_error = 0x7f0d009c;

  public static int config_viewstub_location_permission_lost = 0x7f0d009d;

  public static int config_wifi_head_item = 0x7f0d009e;

  public static int config_wifi_normal_item = 0x7f0d009f;

  public static int dev_item_setting_devlocation = 0x7f0d00b3;

  public static int dev_setting_room_title = 0x7f0d00b5;

  public static int dialog_confignet_help = 0x7f0d00e7;

  public static int layout_add_dev_no_network_tips = 0x7f0d012d;

  public static int layout_add_device_ble_tips = 0x7f0d012e;

  public static int layout_add_device_search = 0x7f0d012f;

  public static int layout_add_device_search_status = 0x7f0d0130;

  public static int layout_add_device_search_tips = 0x7f0d0131;

  public static int layout_ble_mesh_configure_progress = 0x7f0d0133;

  /**
   * layout_config_net_help_a to _c (0x7f0d0135 to 0x7f0d0137) and layout_config_net_viewstub_a to
   * _c (0x7f0d0138 to 0x7f0d013a) are six separate layouts; sharing a letter suffix does not make
   * two of them share a value.
   */
  public static int layout_config_net_help_a = 0x7f0d0135;

  public static int layout_config_net_help_b = 0x7f0d0136;

  public static int layout_config_net_help_c = 0x7f0d0137;

  public static int layout_config_net_viewstub_a = 0x7f0d0138;

  public static int layout_config_net_viewstub_b = 0x7f0d0139;

  public static int layout_config_net_viewstub_c = 0x7f0d013a;

  /**
   * layout_confignet_distributed_fail 0x7f0d013b and viewstub_confignet_distributed_fail
   * 0x7f0d01ee differ only in prefix yet are distinct layouts; the same holds for the _normal
   * pair, 0x7f0d013c and 0x7f0d01ef.
   */
  public static int layout_confignet_distributed_fail = 0x7f0d013b;

  public static int layout_confignet_distributed_normal = 0x7f0d013c;

  public static int layout_configure_failed_bottom = 0x7f0d013d;

  /**
   * The two viewstub_ layouts sort last and carry the highest values, after a long jump from
   * layout_configure_failed_bottom 0x7f0d013d.
   */
  public static int viewstub_confignet_distributed_fail = 0x7f0d01ee;

  public static int viewstub_confignet_distributed_normal = 0x7f0d01ef;

  /**
   * Private constructor keeps the class from being instantiated.
   */
  private R$layout() {}
}
