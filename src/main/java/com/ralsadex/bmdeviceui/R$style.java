/*
 * Maps style resource names to ints through public static, non-final fields, and the private
 * constructor keeps the class from being instantiated.
 */
package com.ralsadex.bmdeviceui;

public final class R$style {
  public static int ActionSheetDialogAnimation = 2131951616;

  public static int BottomGroupTheme = 2131951903;

  public static int DeviceSearchActivityTheme = 2131951912;

  public static int DeviceSearchDialogTheme = 2131951913;

  public static int GroupDialogTheme = 2131951920;

  public static int LeftInRightOutDialogAnimation = 2131951924;

  public static int shadow_radius_12 = 2131952731;

  private R$style() {}
}
