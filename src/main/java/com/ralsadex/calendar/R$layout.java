/*
 * Holds integer layout resource IDs as static fields; its private constructor blocks
 * instantiation, so they are read statically.
 */
package com.ralsadex.calendar;

public final class R$layout {
  public static int custom_week_bar = 0x7f0d00a1;

  public static int layout_choose_date_popup_window = 0x7f0d0134;

  public static int schedule_add_period_pickerview = 0x7f0d01ab;

  public static int schedule_add_pickerview_custom = 0x7f0d01ac;

  public static int schedule_home_pickerview_custom = 0x7f0d01ad;

  private R$layout() {}
}
