/*
 * Abstract cloneable base holding one value of type c, set from a_2.b(); equals and hashCode
 * depend only on that value, and clone copies the field reference rather than the value.
 */
package com.bumptech.glide;

import d1.a_2;
import d1.c;
import f1.k_2;

public abstract class l_2 implements Cloneable {
  private c a = a_2.b();

  @Override
  public final l_2 clone() {
    try {
      return (l_2) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  final c b() {
    return a;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof l_2) {
      l_2 other = (l_2) o;
      return k_2.c(a, other.a);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return a != null ? a.hashCode() : 0;
  }
}
