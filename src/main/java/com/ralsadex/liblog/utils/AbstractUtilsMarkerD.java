/*
 * Declares an empty abstract class with no members of its own.
 */
package com.ralsadex.liblog.utils;

public abstract class AbstractUtilsMarkerD {
}
