/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.ralsadex.libsoftap;

public abstract class SoftApBase {
}
