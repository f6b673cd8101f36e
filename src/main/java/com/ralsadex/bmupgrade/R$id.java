/*
 * Integer resource identifiers for individual views, one static field per view ID, which lookups
 * by ID compare against. The private constructor keeps the class from being instantiated.
 */
package com.ralsadex.bmupgrade;

public final class R$id {
  public static int fl_download_status_change = 0x7f0a01c2;

  public static int layout_button = 0x7f0a02ed;

  public static int layout_top = 0x7f0a030c;

  public static int pBar = 0x7f0a03e0;

  public static int progressBar = 0x7f0a03fd;

  public static int space = 0x7f0a04aa;

  public static int tv_download_status_change = 0x7f0a05a9;

  public static int tv_progress = 0x7f0a05fe;

  public static int tv_upgrade_content = 0x7f0a0663;

  public static int tv_version = 0x7f0a066c;

  private R$id() {}
}
