/*
 * Holds integer IDs for layout resources. Each binding class here passes one of them to
 * LayoutInflater.inflate before binding the resulting view tree.
 */
package com.dranelix;

public final class R$layout {
  public static int item_choose_device_group = 2131558684;
  public static int item_group_first = 2131558687;
  public static int item_group_second = 2131558688;
  public static int item_group_third = 2131558689;
  public static int item_group_with_device_first = 2131558690;
  public static int item_group_with_device_second = 2131558691;
  public static int item_group_with_device_third = 2131558692;
  public static int view_group = 2131558889;

  private R$layout() {}
}
