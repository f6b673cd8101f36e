/*
 * Holds integer resource ids for the main and splash navigation resources.
 */
package com.ralsadex.appmain;

public final class R$navigation {
  public static int main_nav_main=0x7f100003;

  public static int main_nav_splash=0x7f100004;

  private R$navigation() {}
}
