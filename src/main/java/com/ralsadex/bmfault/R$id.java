/*
 * Holds integer view identifiers, one static field each, that the binding classes pass to
 * ViewBindings.findChildViewById and, for a missing view, to getResourceName. The fields are
 * static but not final, so they are not compile-time constants: every use reads them at run time
 * and none can serve as a switch case label. The private constructor prevents instances.
 */
package com.ralsadex.bmfault;

public final class R$id {
  /**
   * Separate from R$navigation's field of the same name, which holds a different value.
   */
  public static int bmfault_main_navigation = 2131361919;

  /**
   * The first id BmfaultDialogFaultFilterBinding.bind looks up, so its absence is reported before
   * any other missing dialog view.
   */
  public static int btn_confirm = 2131361950;

  public static int btn_reset = 2131361980;

  public static int btn_show_num = 2131361986;

  public static int cl_content = 2131362033;

  public static int cl_device_info = 2131362036;

  public static int cl_search = 2131362047;

  public static int cl_top = 2131362051;

  public static int edit_text = 2131362186;

  public static int faultDetailFragment = 2131362222;

  public static int faultListFragment = 2131362223;

  public static int faultSearchFragment = 2131362224;

  /**
   * The only id BmfaultActivityFaultMainBinding.bind requires.
   */
  public static int fault_fragment_container = 2131362225;

  public static int hsv_tabs = 2131362301;

  public static int item_ac = 2131362365;

  public static int item_all = 2131362366;

  public static int item_ha = 2131362372;

  public static int item_indoor = 2131362373;

  public static int item_mod = 2131362374;

  public static int item_outdoor = 2131362375;

  public static int iv_edit_clear = 2131362406;

  public static int iv_more = 2131362439;

  public static int iv_search = 2131362456;

  /**
   * Every kv_ id here is looked up by BmfaultFragmentFaultDetailBinding.bind as a
   * SimpleKeyValueView.
   */
  public static int kv_device_category = 2131362494;

  public static int kv_device_name = 2131362498;

  public static int kv_device_type = 2131362499;

  public static int kv_fault_code = 2131362501;

  public static int kv_fault_level = 2131362502;

  public static int kv_fault_name = 2131362503;

  public static int kv_fault_reason = 2131362504;

  public static int kv_fault_state = 2131362505;

  public static int kv_fault_type = 2131362506;

  public static int kv_group = 2131362507;

  public static int kv_occur_time = 2131362512;

  public static int kv_project_num = 2131362518;

  public static int kv_system = 2131362522;

  public static int ll_filter = 2131362605;

  public static int refresh_layout = 2131362837;

  /**
   * rv_category, rv_fault_level, rv_fault_type and rv_state are the four RecyclerViews the filter
   * dialog binding finds.
   */
  public static int rv_category = 2131362891;

  public static int rv_fault = 2131362896;

  public static int rv_fault_level = 2131362897;

  public static int rv_fault_type = 2131362898;

  public static int rv_state = 2131362913;

  public static int search_view = 2131362952;

  /**
   * The detail binding looks this id up after all of the kv_ ids.
   */
  public static int sl_content = 2131362973;

  public static int tab_view = 2131363054;

  public static int top_line = 2131363145;

  public static int tv_cancel = 2131363196;

  public static int tv_category_title = 2131363198;

  public static int tv_count = 2131363213;

  public static int tv_device_detail = 2131363232;

  public static int tv_empty = 2131363242;

  public static int tv_fault_code = 2131363250;

  public static int tv_fault_name = 2131363252;

  public static int tv_fault_time = 2131363254;

  public static int tv_fault_type = 2131363255;

  public static int tv_filter = 2131363257;

  public static int tv_key = 2131363286;

  public static int tv_level_title = 2131363287;

  public static int tv_name = 2131363311;

  public static int tv_search_content = 2131363366;

  public static int tv_state = 2131363383;

  public static int tv_value = 2131363434;

  public static int unread_dor = 2131363456;

  public static int view_line = 2131363496;

  private R$id() {
  }
}
