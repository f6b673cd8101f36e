/*
 * Abstract base type that declares no members and adds no behaviour.
 */
package com.ralsadex.tsmart.confignet.helper;

public abstract class HelperBase {

}
