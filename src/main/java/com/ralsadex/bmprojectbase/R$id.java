/*
 * Lists view id resources as non-final static int fields that layouts assign to views and code
 * passes to view lookups. Values ascend with the alphabetical order of names, with gaps between
 * many neighbours.
 */
package com.ralsadex.bmprojectbase;

public final class R$id {
  /**
   * These two are the first names in order and hold adjacent values, 0x7f0a0074 and 0x7f0a0075.
   */
  public static int bar_wind_speed = 0x7f0a0074;

  public static int bar_wind_speed_btn = 0x7f0a0075;

  public static int btn_add = 0x7f0a0094;

  public static int btn_cancel = 0x7f0a009a;

  public static int btn_close = 0x7f0a009b;

  public static int btn_complete = 0x7f0a009d;

  public static int btn_subtract = 0x7f0a00c3;

  public static int cb_power_switch = 0x7f0a00d8;

  public static int device_group = 0x7f0a0155;

  /**
   * divider, fl_picker, tv_cancel, tv_confirm, tv_title and wheel_view are the six ids every
   * dialog binding here requires; bind reports a missing one by the name getResourceName returns
   * for it.
   */
  public static int divider = 0x7f0a016b;

  public static int fl_picker = 0x7f0a01c5;

  public static int icon_lottie = 0x7f0a0201;

  public static int iv_icon = 0x7f0a0279;

  public static int iv_temperature = 0x7f0a02a8;

  public static int iv_work_mode = 0x7f0a02b6;

  public static int layout_power_switch = 0x7f0a02ff;

  public static int layout_temperature = 0x7f0a030a;

  public static int layout_wind_speed = 0x7f0a030f;

  public static int layout_work_mode = 0x7f0a0310;

  public static int line = 0x7f0a031f;

  public static int ll_group_top = 0x7f0a032e;

  public static int ll_un_group_top = 0x7f0a0338;

  public static int loading_view = 0x7f0a0352;

  public static int nested_scroll_view = 0x7f0a03bc;

  public static int rv_un_group = 0x7f0a0465;

  public static int rv_wind_speed = 0x7f0a0467;

  public static int rv_work_mode = 0x7f0a0468;

  public static int space_2 = 0x7f0a04ab;

  public static int space_3 = 0x7f0a04ac;

  public static int split = 0x7f0a04b8;

  public static int tv_cancel = 0x7f0a057c;

  public static int tv_complete = 0x7f0a0585;

  public static int tv_confirm = 0x7f0a0586;

  public static int tv_group = 0x7f0a05c6;

  public static int tv_group_choose_all = 0x7f0a05c7;

  public static int tv_name = 0x7f0a05ef;

  public static int tv_temperature = 0x7f0a0641;

  public static int tv_temperature_unit = 0x7f0a0642;

  public static int tv_tip = 0x7f0a0647;

  public static int tv_title = 0x7f0a064f;

  public static int tv_un_group = 0x7f0a065b;

  public static int tv_un_group_choose_all = 0x7f0a065c;

  public static int tv_un_group_empty = 0x7f0a065d;

  public static int tv_un_group_number = 0x7f0a065e;

  public static int tv_wind_speed = 0x7f0a0671;

  public static int tv_wind_speed_bar_container = 0x7f0a0672;

  public static int tv_wind_speed_title = 0x7f0a0673;

  public static int tv_wind_speed_value = 0x7f0a0674;

  /**
   * wheel_view is bound to a WheelView field, so a view with this id but of another class fails
   * the binding's cast.
   */
  public static int wheel_view = 0x7f0a06dd;

  public static int wind_speed_control = 0x7f0a06ed;

  /**
   * Only the private constructor exists, which blocks instances of this holder.
   */
  private R$id() {}
}
