/*
 * Maps layout resource names to ints through public static fields that are not final. Three names
 * match layouts the binding classes inflate: activity_search_device_list, dialog_copy_group and
 * dialog_group_filter. Each is passed to LayoutInflater.inflate before the result is bound.
 */
package com.ralsadex.bmdeviceui;

public final class R$layout {
  public static int activity_search_device_list = 2131558444;

  public static int dialog_copy_group = 2131558638;

  public static int dialog_group_filter = 2131558641;

  public static int dialog_remove_group = 2131558646;

  public static int dialog_rn_device_group = 2131558647;

  public static int fragment_device = 2131558652;

  public static int fragment_device_title = 2131558653;

  public static int include_device_all_no = 2131558660;

  public static int include_device_project_stop = 2131558661;

  public static int iot_device_execute_btn = 2131558680;

  public static int item_device_list = 2131558685;

  public static int item_dialog_remove_group = 2131558686;

  public static int item_list_popu = 2131558693;

  public static int item_list_popu_with_bg = 2131558694;

  public static int item_search_history = 2131558700;

  /**
   * This name and layout_device_search_history match the nested binding types
   * LayoutDeviceSearchBarBinding and LayoutDeviceSearchHistoryBinding. In
   * ActivitySearchDeviceListBinding those bindings are built from views already inside its layout,
   * not inflated separately.
   */
  public static int layout_device_search_bar = 2131558718;

  public static int layout_device_search_history = 2131558719;

  public static int view_bottom_edit = 2131558884;

  public static int view_category_popup = 2131558885;

  public static int view_device_fliter = 2131558886;

  public static int view_device_search = 2131558887;

  public static int view_device_tab = 2131558888;

  public static int view_group_filter = 2131558890;

  public static int view_list_popup = 2131558891;

  public static int view_system_popup = 2131558892;

  private R$layout() {}
}
