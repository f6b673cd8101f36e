/*
 * Holds integer IDs for seven style resources as public static, non-final fields. The private
 * constructor keeps the class from being instantiated.
 */
package com.ralsadex.bmschedule;

public final class R$style {
  public static int ScheduleBottomDialogTheme = 2131951979;

  public static int ScheduleListTabSelectedStyle = 2131951980;

  public static int ScheduleListTabUnSelectedStyle = 2131951981;

  public static int ScheduleTabLayoutSelectedTextSize = 2131951982;

  public static int ScheduleTabLayoutUnSelectedTextSize = 2131951983;

  public static int TabLayoutSelectedTextSize = 2131952023;

  public static int TabLayoutUnSelectedTextSize = 2131952024;

  private R$style() {
  }
}
