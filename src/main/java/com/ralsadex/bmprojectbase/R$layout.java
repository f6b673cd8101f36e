/*
 * Lists layout resource ids as non-final static ints; the three dialog_choose_shcedule_ ids are
 * the ones the dialog binding classes inflate.
 */
package com.ralsadex.bmprojectbase;

public final class R$layout {
  public static int dialog_choose_shcedule_temperature = 0x7f0d00e0;

  public static int dialog_choose_shcedule_wind_speed = 0x7f0d00e2;

  public static int dialog_choose_shcedule_work_mode = 0x7f0d00e3;

  public static int dialog_schedule_choose_device = 0x7f0d00f8;

  public static int projectbase_dialog_device_mode_set = 0x7f0d019b;

  public static int projectbase_item_mode_set = 0x7f0d019c;

  public static int speech_dialog_wind_speed = 0x7f0d01b1;

  public static int speech_layout_wind = 0x7f0d01b2;

  public static int view_wind_speed_control = 0x7f0d01ed;

  /**
   * The private constructor means the holder is never instantiated.
   */
  private R$layout() {}
}
