/*
 * Integer view identifiers, held in mutable static fields of a class that cannot be instantiated.
 */
package com.evsavex;

public final class R$id {
  private R$id() {}

  public static int root_view = 2131362880;

  public static int tv_content = 2131363207;

  public static int tv_look = 2131363294;

  public static int tv_title = 2131363407;
}
