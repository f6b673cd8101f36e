/*
 * Holds integer view IDs, one public static int field per view name, with a private constructor so
 * the class is never instantiated. The fields are static but not final. They are therefore not
 * compile-time constants, and any code can reassign them. Later reads then see the new value.
 */
package com.ralsadex.bmschedule;

public final class R$id {
  public static int calendarView = 2131361997;

  public static int cb_check_day = 2131362005;

  public static int cb_exclude_holidays = 2131362007;

  public static int cl_root = 2131362046;

  public static int cl_title = 2131362050;

  public static int cl_top = 2131362051;

  /**
   * divider is the first name DialogChooseShcedulePeriodBinding.bind looks up through R.id. That
   * view is kept as a plain View, so any view type satisfies the lookup.
   */
  public static int divider = 2131362155;

  public static int divider_1 = 2131362158;

  public static int divider_schedule_close_1 = 2131362163;

  public static int divider_schedule_open_1 = 2131362164;

  public static int et_schedule_name = 2131362211;

  public static int fl_close_time_picker = 2131362239;

  /**
   * fl_end_picker and fl_start_picker match the two FrameLayout fields of the period dialog
   * binding. If either view is absent, that binding's bind throws.
   */
  public static int fl_end_picker = 2131362243;

  public static int fl_open_time_picker = 2131362244;

  public static int fl_start_picker = 2131362247;

  public static int groupDevice = 2131362276;

  public static int groupDeviceParams = 2131362277;

  public static int groupPickerOpen = 2131362278;

  public static int group_ctrl_command = 2131362280;

  public static int group_ctrl_number = 2131362281;

  public static int group_ha_command = 2131362283;

  public static int group_mcc_command = 2131362284;

  public static int group_mod_command = 2131362285;

  public static int group_picker_close = 2131362286;

  public static int include_calendar = 2131362333;

  public static int include_close = 2131362334;

  /**
   * include_close, include_open, include_rule, include_title and include_top match the five
   * included layouts that BmScheduleAddActivityBinding.bind requires. It checks them in that
   * order.
   */
  public static int include_open = 2131362338;

  public static int include_rule = 2131362339;

  public static int include_title = 2131362342;

  public static int include_top = 2131362343;

  /**
   * indicator_end and indicator_start match the period dialog binding's two marker views. Like
   * divider, they are held as plain View.
   */
  public static int indicator_end = 2131362345;

  public static int indicator_start = 2131362346;

  public static int iv_add = 2131362386;

  public static int iv_back = 2131362391;

  public static int iv_month_choose = 2131362438;

  public static int iv_more = 2131362439;

  public static int iv_schedule_common = 2131362454;

  public static int iv_schedule_priority = 2131362455;

  /**
   * iv_title_add and iv_title_back are the first two IDs BmScheduleHomeActivityBinding.bind
   * checks, in that order. It checks tab_layout and vp_schedule after them.
   */
  public static int iv_title_add = 2131362476;

  public static int iv_title_back = 2131362477;

  public static int iv_today = 2131362478;

  public static int iv_toolbar_back = 2131362481;

  public static int kv_choose_device = 2131362492;

  public static int kv_device_ac = 2131362493;

  public static int kv_device_ha = 2131362495;

  public static int kv_device_mcc = 2131362496;

  public static int kv_device_mod = 2131362497;

  public static int kv_open_target_temperature = 2131362513;

  public static int kv_open_wind_velocity = 2131362514;

  public static int kv_open_work_mode = 2131362515;

  public static int kv_schedule_period = 2131362519;

  public static int kv_schedule_type = 2131362520;

  /**
   * ll_end and ll_start match the two LinearLayout fields of the period dialog binding.
   */
  public static int ll_end = 2131362604;

  public static int ll_start = 2131362611;

  public static int ll_title = 2131362614;

  public static int rcl_calendar_root = 2131362827;

  public static int rv_common_schedule = 2131362892;

  public static int rv_priority_schedule = 2131362903;

  public static int rv_rule = 2131362907;

  public static int rv_schedule_list = 2131362909;

  public static int rv_weekday = 2131362918;

  public static int schedule_check = 2131362928;

  public static int schedule_close_check = 2131362929;

  public static int schedule_open_check = 2131362930;

  /**
   * scrollView is the one ID the add-activity binding resolves directly to a NestedScrollView
   * rather than to an included layout.
   */
  public static int scrollView = 2131362935;

  public static int tabText = 2131363048;

  /**
   * tab_layout matches the TabLayout field of the home binding.
   */
  public static int tab_layout = 2131363050;

  public static int tab_layout_schedule_list = 2131363051;

  /**
   * tv_cancel and tv_confirm match two of the six TextView fields of the period dialog binding.
   */
  public static int tv_cancel = 2131363196;

  public static int tv_confirm = 2131363206;

  public static int tv_content = 2131363207;

  public static int tv_ctrl_command = 2131363217;

  public static int tv_ctrl_command_tip = 2131363218;

  public static int tv_ctrl_number = 2131363219;

  public static int tv_ctrl_number_tip = 2131363220;

  public static int tv_day = 2131363224;

  /**
   * tv_delete is the last ID BmScheduleAddActivityBinding.bind checks. It is found only after all
   * five includes and the scroll view are present.
   */
  public static int tv_delete = 2131363225;

  public static int tv_empty = 2131363242;

  /**
   * tv_end_time and tv_end_title match TextView fields of the period dialog binding, just as
   * tv_start_time and tv_start_title below do.
   */
  public static int tv_end_time = 2131363244;

  public static int tv_end_title = 2131363245;

  public static int tv_ha_command = 2131363274;

  public static int tv_ha_command_tip = 2131363275;

  public static int tv_mcc_command = 2131363296;

  public static int tv_mcc_command_tip = 2131363297;

  public static int tv_mod_command = 2131363302;

  public static int tv_mod_command_tip = 2131363303;

  public static int tv_month_year = 2131363308;

  public static int tv_rule_title = 2131363349;

  public static int tv_schedule_close = 2131363356;

  public static int tv_schedule_common = 2131363357;

  public static int tv_schedule_detail = 2131363358;

  public static int tv_schedule_name = 2131363359;

  public static int tv_schedule_name_number = 2131363360;

  public static int tv_schedule_name_title = 2131363361;

  public static int tv_schedule_open = 2131363362;

  public static int tv_schedule_priority = 2131363363;

  public static int tv_schedule_state = 2131363364;

  public static int tv_start_time = 2131363381;

  /**
   * tv_start_title is the last of the thirteen names the period dialog binding checks.
   */
  public static int tv_start_title = 2131363382;

  public static int tv_title = 2131363407;

  public static int tv_toolbar_complete = 2131363412;

  public static int tv_toolbar_title = 2131363413;

  /**
   * vp_schedule is the last ID the home binding checks. It is resolved to a ViewPager2.
   */
  public static int vp_schedule = 2131363536;

  private R$id() {
  }
}
