/*
 * One integer layout identifier in a mutable static field; the private constructor blocks
 * instances.
 */
package com.evsavex;

public final class R$layout {
  private R$layout() {}

  public static int permission_notice_view = 2131558808;
}
