/*
 * Groups integer handles for layout resources, one public static field per layout file, not final,
 * so they are read at run time. The binding classes' inflate methods pass the layout of matching
 * name to LayoutInflater, for example quickcontrol_fragment_list for the fragment list binding.
 */
package com.ralsadex.bmquickcontrol;

public final class R$layout {
  public static int quickcontrol_activity_list = 2131558813;

  public static int quickcontrol_dialog_create = 2131558814;

  public static int quickcontrol_fragment_list = 2131558815;

  public static int quickcontrol_fragment_search = 2131558816;

  public static int quickcontrol_item_default = 2131558817;

  public static int quickcontrol_layout_add_close = 2131558818;

  public static int quickcontrol_layout_add_commend_open = 2131558819;

  public static int quickcontrol_layout_add_device_category = 2131558820;

  public static int quickcontrol_layout_add_remark = 2131558821;

  public static int quickcontrol_layout_add_top = 2131558822;

  public static int quickcontrol_layout_search_tip = 2131558823;

  private R$layout() {}
}
