/*
 * Integer view ids, one static field per view id used in the app's layouts. The field names match
 * the R.id names that the binding classes in this document pass to ViewBindings.findChildViewById
 * and, when a view is absent, to getResources().getResourceName for the error message. Some names
 * differ only in spelling style, such as tvContent and tv_content or tvTitle and tv_title. Each is
 * a separate id, so a layout must use the exact one its binding looks up.
 */
package com.mibemex;

public final class R$id {
  public static int bottom_btn = 2131361923;
  public static int btn_1 = 2131361938;
  public static int btn_2 = 2131361939;
  public static int checkbox = 2131362019;
  public static int cl_root = 2131362046;
  public static int clyt_anim_root_layout = 2131362061;
  public static int content = 2131362091;
  public static int descText = 2131362121;
  public static int dialog_border_layout = 2131362145;
  public static int edit = 2131362178;
  public static int edt_group_name = 2131362188;
  public static int exampleImage = 2131362214;
  public static int exampleText = 2131362215;
  public static int icon_lottie = 2131362305;
  public static int ivRemoveAll = 2131362382;
  public static int iv_loading = 2131362430;
  public static int layout_content = 2131362544;
  public static int left_btn = 2131362579;
  public static int one_btn = 2131362771;
  public static int right_btn = 2131362845;
  public static int space_content_bottom = 2131362991;
  public static int space_content_top = 2131362992;
  public static int title = 2131363131;
  public static int top_btn = 2131363143;
  public static int tvContent = 2131363168;
  public static int tvTitle = 2131363177;
  public static int tv_all_select = 2131363188;
  public static int tv_anim_msg = 2131363189;
  public static int tv_confirm = 2131363206;
  public static int tv_content = 2131363207;
  public static int tv_done = 2131363240;
  public static int tv_group_level = 2131363272;
  public static int tv_group_location = 2131363273;
  public static int tv_home_name = 2131363282;
  public static int tv_loading = 2131363290;
  public static int tv_loading_msg = 2131363291;
  public static int tv_title = 2131363407;
  public static int txtTip = 2131363447;
  public static int v_line = 2131363479;
  public static int view_stub_button = 2131363507;
  public static int view_stub_content = 2131363509;

  /**
   * Private, so the class is never instantiated and its fields are only read statically.
   */
  private R$id() {}
}
