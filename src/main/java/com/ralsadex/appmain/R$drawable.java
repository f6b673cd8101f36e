/*
 * Holds integer resource ids for twelve drawables with a main_ prefix. They include default and
 * select icons for the device, home and mine tabs, a selector for each of those tabs, and logo
 * images. The private constructor blocks instantiation.
 */
package com.ralsadex.appmain;

public final class R$drawable {
  public static int main_ic_device_default=0x7f08029c;

  public static int main_ic_device_select=0x7f08029d;

  public static int main_ic_home_default=0x7f08029e;

  public static int main_ic_home_select=0x7f08029f;

  public static int main_ic_logo=0x7f0802a0;

  public static int main_ic_mine_default=0x7f0802a1;

  public static int main_ic_mine_select=0x7f0802a2;

  public static int main_red_solid_def_40=0x7f0802a3;

  public static int main_selector_tab_device=0x7f0802a4;

  public static int main_selector_tab_home=0x7f0802a5;

  public static int main_selector_tab_mine=0x7f0802a6;

  public static int main_splash_logo=0x7f0802a7;

  private R$drawable() {}
}
