/*
 * Lists drawable resource ids as static int fields, one per drawable, for code and layouts to pass
 * to resource lookups. The fields are not final, so they are not compile-time constants: the
 * compiler cannot inline them, and every read fetches the field's current value.
 */
package com.ralsadex.bmprojectbase;

public final class R$drawable {
  /**
   * Values rise in step with the alphabetical order of names; the 33 projectbase_ entries run
   * without gaps from 0x7f0802d4 to 0x7f0802f4.
   */
  public static int projectbase_bg_mode_selector = 0x7f0802d4;

  public static int projectbase_bg_shape_mode_selected = 0x7f0802d5;

  public static int projectbase_ic_add = 0x7f0802d6;

  public static int projectbase_ic_subtract = 0x7f0802d7;

  public static int projectbase_ic_target_temperature = 0x7f0802d8;

  public static int projectbase_ic_wind_mode_auto_normal = 0x7f0802d9;

  public static int projectbase_ic_wind_mode_auto_selected = 0x7f0802da;

  /**
   * Here, as for every _normal entry, the _selected twin takes the next value: 0x7f0802db, then
   * 0x7f0802dc.
   */
  public static int projectbase_ic_wind_speed_high_normal = 0x7f0802db;

  public static int projectbase_ic_wind_speed_high_selected = 0x7f0802dc;

  public static int projectbase_ic_wind_speed_low_noamal = 0x7f0802dd;

  public static int projectbase_ic_wind_speed_low_selected = 0x7f0802de;

  public static int projectbase_ic_wind_speed_middle_normal = 0x7f0802df;

  public static int projectbase_ic_wind_speed_middle_selected = 0x7f0802e0;

  public static int projectbase_ic_work_mode = 0x7f0802e1;

  public static int projectbase_ic_work_mode_auto_normal = 0x7f0802e2;

  public static int projectbase_ic_work_mode_auto_selected = 0x7f0802e3;

  public static int projectbase_ic_work_mode_cold_normal = 0x7f0802e4;

  public static int projectbase_ic_work_mode_cold_selected = 0x7f0802e5;

  public static int projectbase_ic_work_mode_dry_normal = 0x7f0802e6;

  public static int projectbase_ic_work_mode_dry_selected = 0x7f0802e7;

  public static int projectbase_ic_work_mode_hot_normal = 0x7f0802e8;

  public static int projectbase_ic_work_mode_hot_selected = 0x7f0802e9;

  public static int projectbase_ic_work_mode_wind_normal = 0x7f0802ea;

  public static int projectbase_ic_work_mode_wind_selected = 0x7f0802eb;

  public static int projectbase_wind_mode_auto_selector = 0x7f0802ec;

  public static int projectbase_wind_speed_high_selector = 0x7f0802ed;

  public static int projectbase_wind_speed_low_selector = 0x7f0802ee;

  public static int projectbase_wind_speed_middle_selector = 0x7f0802ef;

  public static int projectbase_work_mode_auto_selector = 0x7f0802f0;

  public static int projectbase_work_mode_cold_selector = 0x7f0802f1;

  public static int projectbase_work_mode_dry_selector = 0x7f0802f2;

  public static int projectbase_work_mode_hot_selector = 0x7f0802f3;

  public static int projectbase_work_mode_wind_selector = 0x7f0802f4;

  /**
   * Unlike the projectbase_ block, these three follow 0x7f0802f4 with a gap and end at 0x7f08032c.
   */
  public static int speech_wind_speed_bg_grey = 0x7f08032a;

  public static int speech_wind_speed_btn = 0x7f08032b;

  public static int speech_wind_speed_btn_blue = 0x7f08032c;

  /**
   * The private constructor is the only one, so the class cannot be instantiated and its fields
   * are read statically.
   */
  private R$drawable() {}
}
