/*
 * Holds integer IDs for twenty-one layout resources as public static, non-final fields, behind a
 * private constructor.
 */
package com.ralsadex.bmschedule;

public final class R$layout {
  /**
   * Shares its name with the layout that BmScheduleAddActivityBinding.inflate hands to
   * LayoutInflater as R.layout.bm_schedule_add_activity.
   */
  public static int bm_schedule_add_activity = 2131558454;

  /**
   * Shares its name with the layout BmScheduleHomeActivityBinding.inflate inflates.
   */
  public static int bm_schedule_home_activity = 2131558455;

  /**
   * Shares its name, spelled as it stands, with the layout
   * DialogChooseShcedulePeriodBinding.inflate inflates.
   */
  public static int dialog_choose_shcedule_period = 2131558623;

  public static int dialog_choose_shcedule_type = 2131558625;

  public static int dialog_schedule_custom_rule = 2131558649;

  public static int fragment_schedule_calendar = 2131558656;

  public static int fragment_schedule_list = 2131558657;

  public static int fragment_schedule_list_child = 2131558658;

  public static int include_schedule_add_close = 2131558663;

  public static int include_schedule_add_open = 2131558664;

  public static int include_schedule_add_rule = 2131558665;

  public static int include_schedule_add_title = 2131558666;

  public static int include_schedule_add_top = 2131558667;

  public static int include_schedule_home_calendar_top = 2131558668;

  public static int item_add_schedule_rule = 2131558683;

  public static int item_schedule_custom_rule = 2131558698;

  public static int item_schedule_list = 2131558699;

  public static int layout_schedule_day_list_tab = 2131558721;

  public static int layout_schedule_home_tab = 2131558722;

  public static int layout_schedule_home_title = 2131558723;

  public static int layout_schedule_list_tab = 2131558724;

  private R$layout() {
  }
}
