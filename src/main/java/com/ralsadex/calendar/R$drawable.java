/*
 * Holds integer resource IDs for two drawables, read through static fields.
 */
package com.ralsadex.calendar;

public final class R$drawable {
  public static int ic_calendra_month_next = 0x7f080209;

  public static int ic_calendra_month_pre = 0x7f08020a;

  private R$drawable() {}
}
