/*
 * Integer layout resource ids. Each binding class in this document inflates the layout with the
 * matching name, for example dialog_btn_one for DialogBtnOneBinding and dialog_common_agreement
 * for DialogCommonAgreementBinding. A field name and the binding that reads it must therefore stay
 * in step.
 */
package com.mibemex;

public final class R$layout {
  public static int dialog_activity_alarm = 2131558618;
  public static int dialog_add_group = 2131558619;
  public static int dialog_btn_horizontal = 2131558620;
  public static int dialog_btn_one = 2131558621;
  public static int dialog_btn_vertical = 2131558622;
  public static int dialog_common = 2131558628;
  public static int dialog_common_agreement = 2131558629;
  public static int dialog_common_edit = 2131558630;
  public static int dialog_content_edit = 2131558632;
  public static int dialog_content_example = 2131558633;
  public static int dialog_content_only = 2131558634;
  public static int dialog_content_text = 2131558635;
  public static int dialog_content_text_checkbox = 2131558636;
  public static int dialog_content_txt_and_img = 2131558637;
  public static int dialog_dev_name_edit = 2131558639;
  public static int dialog_group_edit_name = 2131558640;
  public static int dialog_loading = 2131558642;
  public static int dialog_login_loading = 2131558643;
  public static int dialog_lottie = 2131558644;
  public static int dialog_notification = 2131558645;

  /**
   * Private constructor; the class only groups static ids.
   */
  private R$layout() {}
}
