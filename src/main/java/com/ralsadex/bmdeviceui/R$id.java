/*
 * Maps view id names to ints through public static fields that are not final, so every read
 * happens at runtime. Several of the names match ids that the binding classes look up in their
 * bind methods. A lookup that finds nothing throws with that id's resource name.
 */
package com.ralsadex.bmdeviceui;

public final class R$id {
  public static int btn_add_device = 2131361941;

  public static int btn_add_group = 2131361942;

  /**
   * First id checked by DialogCopyGroupBinding.bind, so a layout lacking it fails there before any
   * later view is looked up.
   */
  public static int btn_confirm = 2131361950;

  public static int btn_popup_confirm = 2131361971;

  public static int btn_popup_reset = 2131361972;

  public static int cl_content = 2131362033;

  public static int cl_history = 2131362041;

  public static int cl_search = 2131362047;

  /**
   * DialogGroupFilterBinding does not look this id up, because its clytRoot field is the root view
   * itself cast to ConstraintLayout.
   */
  public static int clyt_root = 2131362062;

  public static int device_all_no = 2131362132;

  public static int device_image = 2131362134;

  public static int device_layout = 2131362135;

  public static int device_name = 2131362136;

  public static int device_project_num = 2131362138;

  public static int device_project_stop = 2131362139;

  public static int device_room_temperature = 2131362141;

  public static int device_state = 2131362142;

  public static int device_switch = 2131362143;

  public static int device_workmode = 2131362144;

  public static int et_search_content = 2131362213;

  public static int execute_btn = 2131362216;

  public static int fliter_view = 2131362251;

  public static int g_offline_controll = 2131362268;

  public static int iot_device_list_ad_bg = 2131362352;

  public static int iot_exe_shadow = 2131362354;

  public static int iot_small_card_bg = 2131362362;

  public static int iv_add = 2131362386;

  /**
   * Checked by DialogCopyGroupBinding.bind right after btn_confirm, followed by llyt_add_group and
   * llyt_selected, so the exception names the first of these that is absent.
   */
  public static int iv_add_group = 2131362387;

  public static int iv_all_group = 2131362389;

  public static int iv_category = 2131362395;

  public static int iv_clear = 2131362399;

  public static int iv_device_select = 2131362405;

  /**
   * First of the seven ids that ActivitySearchDeviceListBinding.bind requires. The rest follow in
   * this order: ll_empty, rv_search_result, search_bar, search_history, smart_refresh_layout and
   * tv_empty_tips.
   */
  public static int iv_empty = 2131362407;

  public static int iv_error = 2131362410;

  public static int iv_group = 2131362417;

  public static int iv_listpopu_select = 2131362429;

  public static int iv_lock = 2131362432;

  public static int iv_no_project = 2131362444;

  public static int iv_search = 2131362456;

  public static int iv_system = 2131362471;

  public static int iv_ungroup = 2131362484;

  public static int layout_title_bar = 2131362571;

  public static int ll_empty = 2131362603;

  public static int llyt_add_group = 2131362620;

  public static int llyt_all_device = 2131362621;

  public static int llyt_category = 2131362622;

  public static int llyt_device_top = 2131362623;

  public static int llyt_fault = 2131362624;

  public static int llyt_group = 2131362625;

  public static int llyt_group_all = 2131362626;

  public static int llyt_lock = 2131362627;

  public static int llyt_offline = 2131362628;

  public static int llyt_popup_bottom = 2131362629;

  public static int llyt_run = 2131362630;

  public static int llyt_selected = 2131362631;

  public static int llyt_system = 2131362632;

  public static int llyt_ungroup = 2131362633;

  public static int lock_icon = 2131362644;

  public static int popup_groupView = 2131362806;

  public static int popup_recyclerView = 2131362807;

  public static int popup_scrollerLayout = 2131362808;

  public static int recyclerView = 2131362830;

  public static int rv_search_history = 2131362910;

  public static int rv_search_result = 2131362911;

  public static int scroll_container = 2131362936;

  public static int scrollerLayout = 2131362938;

  /**
   * The view under this id is not stored directly. ActivitySearchDeviceListBinding hands it to
   * LayoutDeviceSearchBarBinding.bind and keeps that nested binding, and it treats search_history
   * the same way.
   */
  public static int search_bar = 2131362940;

  public static int search_bg = 2131362941;

  public static int search_history = 2131362947;

  public static int search_view = 2131362952;

  /**
   * Looked up as MySmartRefreshLayout, so a view of any other type under this id makes the
   * assignment fail with a ClassCastException.
   */
  public static int smart_refresh_layout = 2131362977;

  /**
   * DialogCopyGroupBinding binds this id to an android.widget.Space, which takes room in the
   * layout but draws nothing, and still counts as required.
   */
  public static int space = 2131362986;

  public static int tab_shadow = 2131363053;

  public static int tab_view = 2131363054;

  public static int tv_add_device = 2131363180;

  public static int tv_all_device = 2131363186;

  public static int tv_all_device_num = 2131363187;

  public static int tv_all_select = 2131363188;

  public static int tv_cancel = 2131363196;

  public static int tv_category = 2131363197;

  public static int tv_close = 2131363201;

  public static int tv_complete = 2131363205;

  public static int tv_content = 2131363207;

  public static int tv_control = 2131363210;

  public static int tv_copy_group = 2131363211;

  public static int tv_device_group = 2131363235;

  public static int tv_device_name = 2131363237;

  /**
   * Distinct from tv_empty_tips: DialogCopyGroupBinding requires tv_empty, while
   * ActivitySearchDeviceListBinding requires tv_empty_tips.
   */
  public static int tv_empty = 2131363242;

  public static int tv_empty_tips = 2131363243;

  public static int tv_fault = 2131363249;

  public static int tv_fault_num = 2131363253;

  public static int tv_group = 2131363270;

  public static int tv_history_clear = 2131363280;

  public static int tv_history_title = 2131363281;

  public static int tv_home_name = 2131363282;

  public static int tv_listpopu_name = 2131363289;

  public static int tv_lock = 2131363292;

  public static int tv_name = 2131363311;

  public static int tv_np_device = 2131363315;

  public static int tv_np_device_tip = 2131363316;

  public static int tv_np_project = 2131363317;

  public static int tv_offline = 2131363318;

  public static int tv_offline_num = 2131363320;

  public static int tv_remove_group = 2131363345;

  public static int tv_run_num = 2131363350;

  public static int tv_running = 2131363351;

  public static int tv_search_cancel = 2131363365;

  public static int tv_search_content = 2131363366;

  public static int tv_select = 2131363371;

  public static int tv_select_group = 2131363372;

  public static int tv_system = 2131363392;

  public static int tv_tips = 2131363406;

  public static int v_all_device_bottom = 2131363470;

  /**
   * The only id that DialogGroupFilterBinding.bind looks up. It is held as a plain View, so any
   * view type satisfies it.
   */
  public static int v_backgroup = 2131363471;

  public static int v_device_stopped = 2131363473;

  public static int v_fault_bottom = 2131363477;

  /**
   * Last id checked by DialogCopyGroupBinding.bind, and the view under it must be a GroupView.
   */
  public static int v_group = 2131363478;

  public static int v_line1 = 2131363480;

  public static int v_line2 = 2131363481;

  public static int v_offline_bottom = 2131363482;

  public static int v_right_fade = 2131363483;

  public static int v_running_bottom = 2131363484;

  public static int workmode_icon = 2131363568;

  /**
   * Private, so the class serves only as a holder of its static fields.
   */
  private R$id() {}
}
