/*
 * Empty abstract type with no members, so subclasses inherit nothing from it.
 */
package com.ralsadex.tsmart.confignet.view;

public abstract class ConfigNetAdapterBase {
}
