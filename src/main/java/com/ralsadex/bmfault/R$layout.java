/*
 * Holds integer layout resource identifiers, one per static field; each binding class passes its
 * own entry to LayoutInflater.inflate, for example BmfaultActivityFaultMainBinding inflates
 * bmfault_activity_fault_main. The private constructor prevents instances.
 */
package com.ralsadex.bmfault;

public final class R$layout {
  public static int bmfault_activity_fault_main = 2131558456;

  public static int bmfault_dialog_fault_filter = 2131558457;

  public static int bmfault_fragment_fault_detail = 2131558458;

  public static int bmfault_fragment_fault_list = 2131558459;

  public static int bmfault_fragment_search_fault = 2131558460;

  public static int bmfault_item_fault_filter = 2131558461;

  public static int bmfault_item_fault_list = 2131558462;

  public static int bmfault_layout_search_tip = 2131558463;

  public static int bmfault_view_filter_tab = 2131558464;

  public static int bmfault_view_filter_tab_item = 2131558465;

  public static int bmfault_view_key_value = 2131558466;

  private R$layout() {
  }
}
