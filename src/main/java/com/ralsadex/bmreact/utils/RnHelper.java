/*
 * Declares an empty abstract class that cannot be instantiated and has no members.
 */
package com.ralsadex.bmreact.utils;

public abstract class RnHelper {
}
