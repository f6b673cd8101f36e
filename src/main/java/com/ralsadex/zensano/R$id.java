/*
 * Holds view id values as non-final static ints, all with the 0x7f0a prefix, listed in ASCII order
 * of their names with values rising to match. Uppercase letters sort before the underscore and
 * digits before letters, which is why tvTitle precedes tv_add_fail and wifi_5g_tip leads the wifi_
 * block. The values are distinct but not contiguous, so an id must be read from its own field
 * rather than derived from a neighbour.
 */
package com.ralsadex.zensano;

/**
 * Being final with a private constructor, the class can't be subclassed or instantiated and acts
 * only as a namespace; the fields, not being final, can't serve as switch case labels.
 */
public final class R$id {
  /**
   * add_dev_scan 0x7f0a005b and add_dev_search 0x7f0a005c are adjacent, but the next entry,
   * appBarLayout, jumps to 0x7f0a006a, so gaps of any size occur between neighbours.
   */
  public static int add_dev_scan = 0x7f0a005b;

  public static int add_dev_search = 0x7f0a005c;

  public static int appBarLayout = 0x7f0a006a;

  public static int blur = 0x7f0a007e;

  public static int btn_connect_by_hand = 0x7f0a009f;

  public static int btn_connect_self = 0x7f0a00a0;

  /**
   * btn_diagnosis, btn_diagnosis_fail and btn_diagnosis_has_bind are three distinct ids,
   * 0x7f0a00a3 to 0x7f0a00a5, as are the similar pairs btn_quit_a and btn_quit_b, and btn_re_add
   * and btn_re_add_large below; a shared prefix never means a shared value.
   */
  public static int btn_diagnosis = 0x7f0a00a3;

  public static int btn_diagnosis_fail = 0x7f0a00a4;

  public static int btn_diagnosis_has_bind = 0x7f0a00a5;

  public static int btn_fail_re_add = 0x7f0a00a6;

  public static int btn_fail_retry = 0x7f0a00a7;

  public static int btn_finish_add = 0x7f0a00a8;

  public static int btn_go = 0x7f0a00aa;

  public static int btn_go_setting = 0x7f0a00ab;

  public static int btn_history_record_clear = 0x7f0a00ac;

  public static int btn_know = 0x7f0a00ad;

  public static int btn_left = 0x7f0a00ae;

  public static int btn_progress_info_error = 0x7f0a00b5;

  public static int btn_progress_info_right = 0x7f0a00b6;

  public static int btn_quit_a = 0x7f0a00b7;

  public static int btn_quit_b = 0x7f0a00b8;

  public static int btn_re_add = 0x7f0a00b9;

  public static int btn_re_add_large = 0x7f0a00ba;

  public static int btn_reset_device = 0x7f0a00bd;

  public static int btn_retry = 0x7f0a00be;

  public static int btn_right = 0x7f0a00bf;

  public static int cb_confirm = 0x7f0a00d6;

  public static int cb_setlocation = 0x7f0a00d9;

  public static int center = 0x7f0a00da;

  public static int choose_net_image = 0x7f0a00ea;

  public static int choose_other_wifi = 0x7f0a00eb;

  public static int choose_wifi_title = 0x7f0a00ec;

  public static int clear_pwd = 0x7f0a0106;

  public static int close_wifi_dialog = 0x7f0a010b;

  public static int comm_web_bg = 0x7f0a0112;

  public static int config_bottom_view = 0x7f0a0115;

  /**
   * The config_configure_net_ ids and config_connect_self_viewstub live in the 0x7f0a range, while
   * layouts with overlapping words, such as R$layout.config_layout_connect_self 0x7f0d008d, live
   * in 0x7f0d; passing one where the other is expected passes a different number.
   */
  public static int config_configure_net_check_home_info_viewstub = 0x7f0a0116;

  public static int config_configure_net_fail_viewstub = 0x7f0a0117;

  public static int config_configure_net_no_network = 0x7f0a0118;

  public static int config_configure_net_re_operator = 0x7f0a0119;

  public static int config_connect_self_viewstub = 0x7f0a011a;

  public static int config_dialog_reset_device_cancel = 0x7f0a011b;

  public static int config_dialog_reset_device_confirm = 0x7f0a011c;

  public static int config_guideline2 = 0x7f0a011d;

  public static int config_lottie_view = 0x7f0a011e;

  public static int config_net_bottom_input = 0x7f0a011f;

  public static int config_net_bottom_search = 0x7f0a0120;

  /**
   * config_net_help_vewstub_a, _b and _c are 0x7f0a0121 to 0x7f0a0123, while
   * config_net_help_view_a is a separate id, 0x7f0a0124, despite sharing the _a suffix.
   */
  public static int config_net_help_vewstub_a = 0x7f0a0121;

  public static int config_net_help_vewstub_b = 0x7f0a0122;

  public static int config_net_help_vewstub_c = 0x7f0a0123;

  public static int config_net_help_view_a = 0x7f0a0124;

  public static int config_progress = 0x7f0a0125;

  public static int connect_view = 0x7f0a0128;

  public static int cv_avatar = 0x7f0a013d;

  public static int devLocationLayout = 0x7f0a0150;

  public static int device_recycler = 0x7f0a015c;

  /**
   * divider, divider1 and dividerLine are three distinct ids, 0x7f0a016b to 0x7f0a016d.
   */
  public static int divider = 0x7f0a016b;

  public static int divider1 = 0x7f0a016c;

  public static int dividerLine = 0x7f0a016d;

  public static int edit_pwd = 0x7f0a0186;

  public static int edit_search = 0x7f0a0189;

  public static int edit_wifi_name = 0x7f0a018b;

  /**
   * fill, fixed, horizontal, left, right, center, vertical and scrollable are single-word ids
   * spread through the list by sort order, e.g. center 0x7f0a00da sits between cb_setlocation and
   * choose_net_image.
   */
  public static int fill = 0x7f0a01b2;

  public static int fixed = 0x7f0a01bd;

  public static int fl_container = 0x7f0a01c0;

  public static int fl_delete = 0x7f0a01c1;

  public static int frame_chose_other_wifi = 0x7f0a01da;

  public static int horizontal = 0x7f0a01fa;

  public static int image_bg = 0x7f0a0208;

  public static int image_ble_signal_weak = 0x7f0a0209;

  public static int image_check = 0x7f0a020a;

  public static int image_chose_wifi = 0x7f0a020b;

  public static int image_dev = 0x7f0a020c;

  public static int image_frequency = 0x7f0a020d;

  /**
   * image_left 0x7f0a020e and image_right 0x7f0a0211 are not adjacent, since image_pwd 0x7f0a020f
   * sits between them; they are also separate from btn_left, btn_right, left, right, tagLeft and
   * tagRight.
   */
  public static int image_left = 0x7f0a020e;

  public static int image_pwd = 0x7f0a020f;

  public static int image_right = 0x7f0a0211;

  public static int image_warn = 0x7f0a0218;

  public static int include_body_search_tips = 0x7f0a021c;

  public static int include_dev_search_operator = 0x7f0a021f;

  public static int include_search = 0x7f0a0224;

  public static int include_search_tips = 0x7f0a0225;

  public static int iot_home_search_device_image = 0x7f0a0233;

  public static int iot_item_find_device_image = 0x7f0a0234;

  public static int iot_item_find_device_txt_name = 0x7f0a0235;

  public static int item_dev_location = 0x7f0a023f;

  public static int item_dev_name = 0x7f0a0240;

  public static int item_dev_qrcode = 0x7f0a0241;

  public static int item_dev_qrcode_arrow = 0x7f0a0242;

  public static int ivAddDeviceFail = 0x7f0a024b;

  public static int ivBaseError = 0x7f0a024c;

  public static int ivConnect = 0x7f0a024d;

  public static int ivSearch = 0x7f0a024f;

  public static int iv_dev_icon = 0x7f0a0264;

  public static int iv_error = 0x7f0a026a;

  public static int iv_head = 0x7f0a0272;

  public static int iv_icon = 0x7f0a0279;

  public static int iv_install_img = 0x7f0a027a;

  public static int iv_progress_anim_state = 0x7f0a0291;

  /**
   * iv_right_arrow 0x7f0a0293 and iv_rightarrow 0x7f0a0294 differ only by an underscore yet are
   * separate ids, so the exact spelling decides which value is used.
   */
  public static int iv_right_arrow = 0x7f0a0293;

  public static int iv_rightarrow = 0x7f0a0294;

  public static int iv_select = 0x7f0a029d;

  public static int iv_state = 0x7f0a02a6;

  public static int lay_content = 0x7f0a02e3;

  public static int lay_purchase = 0x7f0a02e4;

  public static int lay_warm_tip = 0x7f0a02e5;

  public static int lay_wifi_item = 0x7f0a02e6;

  public static int layout_connect_self = 0x7f0a02ef;

  public static int layout_dev_location = 0x7f0a02f1;

  public static int left = 0x7f0a0311;

  public static int linkview = 0x7f0a0325;

  public static int ll_unable_wifi_tip = 0x7f0a0339;

  public static int lottie_connect = 0x7f0a0361;

  public static int lottie_loading_view = 0x7f0a0363;

  public static int msg_webView = 0x7f0a0396;

  public static int near_wifi = 0x7f0a03bb;

  public static int no_wifi = 0x7f0a03c2;

  public static int no_wifi_image = 0x7f0a03c3;

  public static int no_wifi_tip = 0x7f0a03c4;

  public static int no_wifi_view = 0x7f0a03c5;

  public static int pb_loading = 0x7f0a03ea;

  public static int progress_bar = 0x7f0a03fe;

  public static int progress_loading = 0x7f0a0401;

  /**
   * recyclerview, recyclerviewContent, recyclerviewTitle and recyclerview_progress_description
   * hold four distinct values, 0x7f0a0410 to 0x7f0a0413.
   */
  public static int recyclerview = 0x7f0a0410;

  public static int recyclerviewContent = 0x7f0a0411;

  public static int recyclerviewTitle = 0x7f0a0412;

  public static int recyclerview_progress_description = 0x7f0a0413;

  public static int refresh_view = 0x7f0a0416;

  public static int refrush_wifi_icon = 0x7f0a0417;

  public static int right = 0x7f0a041b;

  public static int rl_add_animation = 0x7f0a0429;

  public static int rl_chose_wifi = 0x7f0a042c;

  /**
   * root, root_content and root_view are distinct: 0x7f0a043b, 0x7f0a043c and 0x7f0a0440.
   */
  public static int root = 0x7f0a043b;

  public static int root_content = 0x7f0a043c;

  public static int root_view = 0x7f0a0440;

  public static int rvDevices = 0x7f0a0449;

  public static int scrollable = 0x7f0a0479;

  public static int search_recycler = 0x7f0a0486;

  public static int shadow = 0x7f0a048f;

  public static int signal_space = 0x7f0a0498;

  public static int tagLeft = 0x7f0a04ef;

  public static int tagRight = 0x7f0a04f1;

  public static int tag_connect_image_tip = 0x7f0a04f6;

  public static int tag_fail_image_tip = 0x7f0a04f7;

  public static int tag_search = 0x7f0a04fd;

  public static int text_connect_check_wifi_name = 0x7f0a0511;

  public static int text_connect_check_wifi_pwd = 0x7f0a0512;

  public static int text_connect_tip = 0x7f0a0513;

  public static int text_connect_wifi = 0x7f0a0514;

  public static int text_current_step = 0x7f0a0516;

  public static int text_fail_configure_tips = 0x7f0a0518;

  public static int text_not_found_device = 0x7f0a051c;

  public static int text_progress = 0x7f0a0522;

  public static int text_space = 0x7f0a0525;

  public static int text_tail_operator = 0x7f0a0526;

  public static int text_tips = 0x7f0a0527;

  public static int toolbar = 0x7f0a0541;

  public static int toolbar_title = 0x7f0a0544;

  /**
   * The camel-case tv entries run 0x7f0a055a to 0x7f0a0569 before any tv_ entry; tvTitle
   * 0x7f0a0569 and tv_title 0x7f0a064f are different ids, as are tvSsid 0x7f0a0568 and tv_ssid
   * 0x7f0a0633.
   */
  public static int tvBindInfo = 0x7f0a055a;

  public static int tvBindState = 0x7f0a055b;

  public static int tvCheckboxContent = 0x7f0a055c;

  public static int tvConfirm = 0x7f0a055d;

  public static int tvConnect = 0x7f0a055e;

  public static int tvConnectTag = 0x7f0a055f;

  public static int tvDeviceBind = 0x7f0a0561;

  public static int tvDeviceTag = 0x7f0a0562;

  public static int tvForgetWifi = 0x7f0a0564;

  public static int tvGoConnect = 0x7f0a0565;

  public static int tvRoom = 0x7f0a0567;

  public static int tvSsid = 0x7f0a0568;

  public static int tvTitle = 0x7f0a0569;

  public static int tv_add_fail = 0x7f0a056d;

  public static int tv_cancel = 0x7f0a057c;

  public static int tv_content = 0x7f0a0587;

  public static int tv_delete = 0x7f0a0599;

  public static int tv_desc1 = 0x7f0a059b;

  public static int tv_desc2 = 0x7f0a059c;

  public static int tv_dev_name = 0x7f0a059d;

  public static int tv_dialog_content = 0x7f0a05a7;

  public static int tv_error_hint = 0x7f0a05ae;

  public static int tv_exit_reason = 0x7f0a05b0;

  public static int tv_go = 0x7f0a05c4;

  public static int tv_help = 0x7f0a05cc;

  public static int tv_hint = 0x7f0a05cd;

  public static int tv_hint1 = 0x7f0a05ce;

  public static int tv_hint2 = 0x7f0a05cf;

  public static int tv_name = 0x7f0a05ef;

  public static int tv_offline_tip = 0x7f0a05f9;

  public static int tv_progress = 0x7f0a05fe;

  public static int tv_purchase = 0x7f0a0607;

  public static int tv_pwd_save = 0x7f0a0608;

  public static int tv_reason = 0x7f0a060c;

  public static int tv_refresh = 0x7f0a060d;

  public static int tv_room_type = 0x7f0a0614;

  public static int tv_ssid = 0x7f0a0633;

  public static int tv_ssid_name = 0x7f0a0634;

  public static int tv_state_des = 0x7f0a0638;

  /**
   * tv_tip 0x7f0a0647 and tv_tips 0x7f0a064e are separate ids, as is text_tips 0x7f0a0527.
   */
  public static int tv_tip = 0x7f0a0647;

  public static int tv_tips = 0x7f0a064e;

  public static int tv_title = 0x7f0a064f;

  public static int tv_user_name = 0x7f0a0668;

  public static int tv_userid = 0x7f0a0669;

  public static int tv_wifi_title = 0x7f0a0670;

  public static int txtRoomName = 0x7f0a0675;

  public static int vertical = 0x7f0a069d;

  public static int view_search_margin = 0x7f0a06ab;

  /**
   * Stub ids appear under two spellings, view_stub_ here and viewstub_ from 0x7f0a06c7 onward;
   * searching for only one form misses the other group.
   */
  public static int view_stub_add_dev_ble_tips = 0x7f0a06b2;

  public static int view_stub_connect_timeout = 0x7f0a06b4;

  public static int view_stub_fail = 0x7f0a06b6;

  public static int view_stub_fail_offline = 0x7f0a06b7;

  public static int view_stub_has_bind = 0x7f0a06b8;

  public static int view_stub_location_permission = 0x7f0a06b9;

  public static int view_style_a = 0x7f0a06bb;

  public static int view_style_b = 0x7f0a06bc;

  public static int viewstub_dev_search_empty = 0x7f0a06c7;

  public static int viewstub_dev_search_net_error = 0x7f0a06c8;

  /**
   * viewstub_distributed_confignet_fail and _normal put distributed before confignet, the reverse
   * of R$layout.viewstub_confignet_distributed_fail and _normal, and their values are unrelated
   * (0x7f0a06c9 here, 0x7f0d01ee there).
   */
  public static int viewstub_distributed_confignet_fail = 0x7f0a06c9;

  public static int viewstub_distributed_confignet_normal = 0x7f0a06ca;

  /**
   * web_view 0x7f0a06d7 and webview 0x7f0a06d8 are two ids, separate again from msg_webView
   * 0x7f0a0396.
   */
  public static int web_view = 0x7f0a06d7;

  public static int webview = 0x7f0a06d8;

  public static int wg_recycler = 0x7f0a06dc;

  /**
   * The fourteen wifi_ ids are consecutive, 0x7f0a06df to 0x7f0a06ec, and close the class.
   */
  public static int wifi_5g_tip = 0x7f0a06df;

  public static int wifi_connect = 0x7f0a06e0;

  public static int wifi_doubt = 0x7f0a06e1;

  public static int wifi_item_view = 0x7f0a06e2;

  public static int wifi_list = 0x7f0a06e3;

  public static int wifi_name = 0x7f0a06e4;

  public static int wifi_preview_bg = 0x7f0a06e5;

  public static int wifi_preview_hint = 0x7f0a06e6;

  public static int wifi_pwd_bg = 0x7f0a06e7;

  public static int wifi_pwd_error_tip = 0x7f0a06e8;

  public static int wifi_recycler = 0x7f0a06e9;

  public static int wifi_signal = 0x7f0a06ea;

  public static int wifi_support_tip_layout = 0x7f0a06eb;

  public static int wifi_view = 0x7f0a06ec;

  /**
   * Private constructor; no instances are made.
   */
  private R$id() {}
}
