/*
 * Groups integer handles for drawable resources, one public static field per image. The fields are
 * not final, so callers read them at run time and cannot use them as switch case labels.
 */
package com.ralsadex.bmquickcontrol;

public final class R$drawable {
  public static int quick_status_checked = 2131231480;

  public static int quick_status_ic_auto = 2131231481;

  public static int quickcontrol_ic_cold = 2131231482;

  public static int quickcontrol_ic_dehum = 2131231483;

  public static int quickcontrol_ic_hot = 2131231484;

  public static int quickcontrol_ic_multi = 2131231485;

  public static int quickcontrol_ic_off = 2131231486;

  public static int quickcontrol_ic_on = 2131231487;

  public static int quickcontrol_ic_wind = 2131231488;

  public static int quickcontrol_icon_run = 2131231489;

  public static int quickcontrol_status_unchecked = 2131231490;

  private R$drawable() {}
}
