/*
 * Empty abstract class with no fields or methods.
 */
package com.ralsadex.tsmart.confignet.model.thread;

public abstract class ThreadBase {

}
