/*
 * Holds the integer IDs of two colour resources as public static, non-final fields.
 */
package com.ralsadex.bmschedule;

public final class R$color {
  public static int color_schedule_add_title_complete = 2131100036;

  public static int color_schedule_loop_rule = 2131100037;

  private R$color() {
  }
}
