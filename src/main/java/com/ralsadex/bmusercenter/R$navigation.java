/*
 * Holds the single id of this module's navigation graph resource.
 */
package com.ralsadex.bmusercenter;

public final class R$navigation {
  public static int usercenter_main_navigation = 0x7f100006;

  private R$navigation() {}
}
