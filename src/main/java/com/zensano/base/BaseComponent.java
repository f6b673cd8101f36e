/*
 * Declares an empty abstract base type with no state or methods.
 */
package com.zensano.base;

public abstract class BaseComponent {
}
