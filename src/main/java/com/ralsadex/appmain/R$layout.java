/*
 * Holds integer resource ids for six layouts whose names match those the binding classes inflate.
 */
package com.ralsadex.appmain;

public final class R$layout {
  public static int activity_home=0x7f0d0027;

  public static int activity_splash=0x7f0d002d;

  public static int comm_empty_fragment=0x7f0d006c;

  public static int main_fragment_home=0x7f0d015b;

  public static int main_fragment_privacy_update=0x7f0d015c;

  public static int main_main_tab_view=0x7f0d015d;

  private R$layout() {}
}
