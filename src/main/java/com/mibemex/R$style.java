/*
 * Integer ids for style and theme resources, such as dialog animations, dialog themes and a small
 * progress bar style.
 */
package com.mibemex;

public final class R$style {
  public static int ActionSheetDialogAnimation = 2131951616;
  public static int ActionSheetDialogStyle = 2131951617;
  public static int DialogAnimation = 2131951914;
  public static int Dialog_ProgressBar_Mini = 2131951917;
  public static int LoadingDialog = 2131951925;
  public static int dialog_DialogActivity = 2131952723;

  private R$style() {}
}
