/*
 * Holds int IDs for two style resources; the constructor is private.
 */
package com.raltavel;

public final class R$style {
  public static int comm_error_callback_btn_style = 2131952713;
  
  public static int toolbar = 2131952735;

  private R$style() {}
}
