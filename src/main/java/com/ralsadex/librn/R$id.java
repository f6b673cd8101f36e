/*
 * Holds two view resource IDs as static ints; not instantiable.
 */
package com.ralsadex.librn;

public final class R$id {
  public static int lib_react_icon_lottie = 0x7f0a031c;

  public static int lib_react_message_tv = 0x7f0a031d;

  private R$id() {}
}
