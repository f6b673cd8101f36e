/*
 * Holds one layout resource ID as a static int; not instantiable.
 */
package com.ralsadex.librn;

public final class R$layout {
  public static int libreact_dialog_submit = 0x7f0d0147;

  private R$layout() {}
}
