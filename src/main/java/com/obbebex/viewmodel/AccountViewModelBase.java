/*
 * An empty abstract class with no members, so subclasses inherit nothing from it.
 */
package com.obbebex.viewmodel;

public abstract class AccountViewModelBase {
}
